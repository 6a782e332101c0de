// JW Player SDK stand-in (SDK not served): the web player's ad bridge (wiring only).
package advertising;

public class AdBridgeHandler {
    /** The web-player parts it is wired to are not used: this stand-in plays no web-player ads. */
    public AdBridgeHandler(Object... webPlayerParts) {
    }
}
