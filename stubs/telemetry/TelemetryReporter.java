// JW Player SDK stand-in (SDK not served): reporter of the SDK's usage telemetry to the SDK's maker (wiring only).
package telemetry;

public class TelemetryReporter {
    /** The player parts it is wired to are not used: this stand-in sends no telemetry. */
    public TelemetryReporter(Object... playerParts) {
    }
}
