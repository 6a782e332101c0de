// Stand-in for the JW SDK's track selector interface: selects a quality (0), audio (1) or caption (2) track by index.
package app.player.jw;

public interface TrackSelector2
{
    void selectTrack(int type, int index);
}
