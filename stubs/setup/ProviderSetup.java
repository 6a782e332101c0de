// JW Player SDK stand-in (SDK not served): sets the playback providers up for the player (wiring only).
package setup;

public class ProviderSetup {
    /** The providers it is wired to are not used: this stand-in plays through JWPlayerView's player. */
    public ProviderSetup(Object... webPlayerParts) {
    }
}
