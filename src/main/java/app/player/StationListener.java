/*
 * Passes callbacks from a child AbstractPlayer up to the StationPlayer that owns it, and builds
 * and starts a DirectStreamPlayer for a station. bindStreamPlayer copies values from the station
 * player's shared settings bundle into the station bundle. It then installs a new
 * DirectStreamPlayer, copies mode, timeout, retries and buffer size onto it and starts it.
 * onStateChanged acts only on the player the station currently holds. It maps that player's states
 * onto the station's status, and on error it either tears the player down or releases it and
 * connects again.
 */
package app.player;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.mediarouter.media.MediaRouter;

import java.io.Serializable;

import logging.Logger2;

public final class StationListener implements
        StateListener,
        PlayerCallback,
        ProgressListener,
        PlayerErrorListener
{
    public final StationPlayer player;

    public StationListener(StationPlayer player) {
        this.player = player;
    }

    /**
     * Progress codes are passed on as is, with no check of which stream sent them, unlike
     * onStateChanged.
     */
    @Override
    public final void onProgress(AbstractPlayer stream, int event, int code) {
        player.sendEvent(event, code);
    }

    /**
     * Metadata is forwarded from any stream, without checking it against the current player.
     */
    @Override
    public final void onCallback(AbstractPlayer stream, Bundle metadata) {
        player.sendMetadata(metadata);
    }

    public final void bindStreamPlayer(Bundle station) {
        // Does nothing unless the station player reports state 2002.
        if (player.getState() == 2002) {
            boolean fallback = false;
            String stationMount = null;
            StationInfo stationInfo = player.getStationInfo();
            BaseBundle stationExtras = stationInfo.extras;
            if (stationExtras != null) {
                String mount = stationExtras.getString("station_mount");
                String url = stationInfo.streamUrl;
                // Cuts the stream URL at its first dot, so "abc.x" becomes "abc". streamUrl must
                // be non-null whenever extras exist, or indexOf throws a NullPointerException.
                int index = url.indexOf('.');
                if (index != -1) {
                    url = url.substring(0, index);
                }
                stationMount = mount;
                // stationMount stays set, and event 270 is sent, only when the extras' mount
                // differs from the URL prefix. For example, mount "abc" with URL "abc.x" clears it
                // and sends nothing.
                if (TextUtils.equals(url, mount)) {
                    stationMount = null;
                }
            }
            if (stationMount != null) {
                player.sendEvent(270, 0);
            }
            // The station bundle gets every value below from player.settings, not from the mount
            // worked out above, so the new DirectStreamPlayer sees the shared settings.
            Bundle extras = player.settings;
            boolean locationTrackingEnabled = extras.getBoolean("targeting_location_tracking_enabled");
            Serializable targetingParams = extras.getSerializable("targeting_params");
            String authToken = extras.getString("auth_token");
            String authSecretKey = extras.getString("auth_secret_key");
            String authKeyId = extras.getString("auth_key_id");
            String authUserId = extras.getString("auth_user_id");
            boolean authRegisteredUser = extras.getBoolean("auth_registered_user");
            Bundle mediaItemMetadata = extras.getBundle("mediaItemMetadata");
            String _stationMount = extras.getString("station_mount");
            int lowDelay = extras.getInt("low_delay", 0);
            String[] ttags = extras.getStringArray("ttags");
            boolean forceDisableExoPlayer = extras.getBoolean("ForceDisableExoPlayer", false);

            Serializable dmpSegments = extras.getSerializable("dmp_segments");

            station.putBoolean("targeting_location_tracking_enabled", locationTrackingEnabled);
            station.putSerializable("targeting_params", targetingParams);
            station.putString("auth_token", authToken);
            station.putString("auth_secret_key", authSecretKey);
            station.putBoolean("auth_registered_user", authRegisteredUser);
            station.putString("auth_user_id", authUserId);
            station.putString("auth_key_id", authKeyId);
            station.putString("user_agent", player.getUserAgent());
            station.putBundle("mediaItemMetadata", mediaItemMetadata);
            station.putString("station_mount", _stationMount);
            station.putInt("low_delay", lowDelay);
            station.putBoolean("ForceDisableExoPlayer", forceDisableExoPlayer);
            station.putSerializable("dmp_segments", dmpSegments);

            // Transport goes the other way, from the station into the shared settings. It is
            // copied only when present, so an absent transport keeps the old settings value.
            String transport = station.getString("transport");
            if (transport != null) {
                extras.putString("transport", transport);
            }
            // ttags is written only when non-null, so a null setting never overwrites a value the
            // station bundle already had.
            if (ttags != null) {
                station.putStringArray("ttags", ttags);
            }
            // The fallback flag is always false on this path.
            DirectStreamPlayer provider = new DirectStreamPlayer(player.context, station, fallback);
            player.setPlayer(provider);
            String tag = RemotePlayer.TAG;
            // Drop any selected media route and restart on the local player
            MediaRouter.RouteInfo route = provider.route;
            // TextUtils.equals(x, null) is true only for a null x. The branch therefore runs only
            // when a route exists and its id is non-null. The position is read before reset(),
            // with 0 for a stream that can't seek, and play restarts only if the provider is back
            // in state 2002.
            if (!TextUtils.equals(route == null ? null : route.getId(), null)) {
                provider.route = null;
                provider.resumePosition = provider.isSeekable() ? provider.getPosition() : 0;
                provider.reset();
                if (provider.getState() == 2002) {
                    provider.handlePlay(false);
                }
            }
            // getPlayer() returns the provider just installed. Its settings are set from the
            // station player before handlePlay(false) starts it.
            AbstractPlayer current = player.getPlayer();
            current.setMode(player.getMode());
            current.setTimeout(player.getTimeout());
            current.setRetries(player.getRetries());
            current.setBufferSize(player.getBufferSize());
            current.handlePlay(false);
            player.getPlayer().settings.getString("stream_url");
        }
    }

    @Override
    public final void onStateChanged(AbstractPlayer stream, int state) {
        AbstractPlayer newly_selected_player = player.getPlayer();
        // A player that has since been replaced, or released and nulled, fails this check and can
        // no longer change the station's status.
        if (newly_selected_player != stream) {
            return;
        }
        final int myState = player.getState();
        // While the station is in state 2003, every state change from the child is ignored.
        if (myState == 2003) {
            return;
        }
        switch (state) {
            case 201:
                player.setStatus(201);
                break;
            case 202: {
                // The outcome depends on the status held before the error. After 201, the player
                // is torn down and the station info reset, with no new connection. After 203, the
                // error code is kept, the status becomes 202 and connect(false) runs again. Any
                // other status is only logged.
                int myPreviousState = player.getStatus();
                if (myPreviousState == 201) {
                    if (newly_selected_player != null) {
                        newly_selected_player.release();
                        // Clearing the reference after release() stops later getPlayer() calls
                        // from handing back the released instance.
                        player.setPlayer(null);
                    }
                    player.getStationInfo().reset();
                } else if (myPreviousState == 203) {
                    player.errorCode = stream.getError();
                    player.setStatus(202);
                    AbstractPlayer myCurrentPlayer = player.getPlayer();
                    if (myCurrentPlayer != null) {
                        myCurrentPlayer.release();
                        player.setPlayer(null);
                    }
                    player.connect(false);
                } else {
                    Logger2.w(StationPlayer.TAG, "Received a StreamPlayer error while " +
                            "StationPlayer was neither in CONNECTING or PLAYING state.");
                }
                break;
            }
            case 203:
                player.setStatus(203);
                break;
            case 205:
                player.setStatus(205);
                break;
            // State 206 is first shown as status 205, and then the station reconnects.
            case 206:
                player.setStatus(205);
                player.reconnect();
                break;
            default:
                break;
        }
    }
}
