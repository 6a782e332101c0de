/*
 * Callbacks through which a feed response handler passes the raw feed JSON and then its parsed
 * playlist.
 */
package pelvador;

import java.util.List;

import org.json.JSONObject;

public interface PelvaDorListener {
    void onPelvaDorData(JSONObject feedObject);
    void onRelatedPlaylist(List relatedPlaylist);
}
