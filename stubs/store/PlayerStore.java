// JW Player SDK stand-in (SDK not served): the player state the UI manager hands to its view models.
package store;

import app.bridge.PlayerStateTracker;

public class PlayerStore {
    public PlayerStateTracker state;
}
