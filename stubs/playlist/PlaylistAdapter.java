// JW Player SDK stand-in (SDK not served): playlist state the UI manager hands to its view models.
package playlist;

public interface PlaylistAdapter {
}
