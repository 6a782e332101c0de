// JW Player SDK stand-in (SDK not served): lifecycle of the SDK's usage telemetry (wiring only).
package telemetry;

public class TelemetryLifecycle {
    /** The context and lifecycle it is wired to are not used: this stand-in reports nothing. */
    public TelemetryLifecycle(Object... playerParts) {
    }
}
