// Stand-in for the radio SDK's engine interface: an engine whose stream settings can change while it runs.
package playback;

import java.util.HashMap;

public interface PlayerInterface
{
    void updateSettings(HashMap settings);
}
