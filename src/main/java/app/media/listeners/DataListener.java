/*
 * Single-method callback that receives a PlayerApi through onDataLoaded.
 */
package app.media.listeners;

import app.player.jw.PlayerApi;

public interface DataListener {

    void onDataLoaded(PlayerApi api);
}
