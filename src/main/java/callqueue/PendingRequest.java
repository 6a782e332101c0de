package callqueue;

import java.util.ArrayList;
import java.util.List;

import app.bridge.Capability;

/**
 * Player script calls held back by the web view bridge (runner): those waiting for a ready player,
 * and the setup call waiting for the licence.
 */
public final class PendingRequest {
    public final Object runner;
    public final List<Capability> calls = new ArrayList<>();
    public Capability pendingSetup;

    public PendingRequest(Object runner) {
        this.runner = runner;
    }
}
