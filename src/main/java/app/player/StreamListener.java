/*
 * Passes callbacks from a DirectStreamPlayer's child players back into that player, filtering each
 * one by which child sent it. Data comes only from the primary player. Progress and state changes
 * come from the primary or secondary player, and metadata from either of these or the fallback.
 * Events 272 and states 202, 204 and 205 refresh the shared seekable flag. Event 273 carries 1 or
 * 0 and is sent only when the flag actually changes.
 */
package app.player;

import android.os.Bundle;

import app.util.AssertUtil;

public final class StreamListener implements
        ProgressListener,
        PlayerCallback,
        MetadataListener,
        PlayerErrorListener,
        StateListener
{
    public final DirectStreamPlayer streamPlayer;

    /**
     * Creates a new StreamListener.
     */
    public StreamListener(DirectStreamPlayer streamPlayer) {
        this.streamPlayer = streamPlayer;
    }

    @Override
    public final void onCallback(AbstractPlayer stream, Bundle data) {
        // Data from the secondary or fallback player is dropped.
        if (stream == streamPlayer.getPrimaryPlayer()) {
            streamPlayer.handleData(data);
        }
    }

    @Override
    public final void onProgress(AbstractPlayer stream, int event, int extra) {
        if (stream == streamPlayer.getPrimaryPlayer() || stream == streamPlayer.getSecondaryPlayer()) {
            switch (event) {
                // Event 272 is passed on before seekability is checked. If seekable was false and
                // is now true, this sends (273, 1).
                case 272:
                    streamPlayer.sendEvent(event, extra);
                    // Report a change of seekability
                    boolean isSeekable = streamPlayer.isSeekable();
                    if (streamPlayer.seekable != isSeekable) {
                        streamPlayer.seekable = isSeekable;
                        streamPlayer.sendEvent(273, isSeekable ? 1 : 0);
                    }
                    break;
                // Events 275 and 276 are not forwarded. Each becomes a notifyPlayback call with
                // true or false.
                case 275:
                    streamPlayer.notifyPlayback(true);
                    break;
                case 276:
                    streamPlayer.notifyPlayback(false);
                    break;
                default:
                    streamPlayer.sendEvent(event, extra);
            }
        }
    }

    @Override
    public final void onMetadata(AbstractPlayer stream, Bundle metadata) {
        // Unlike progress and state, metadata is also accepted from the fallback player.
        if (stream == streamPlayer.getPrimaryPlayer() || stream == streamPlayer.getSecondaryPlayer() || stream == streamPlayer.getFallbackPlayer()) {
            streamPlayer.sendMetadata(metadata);
        }
    }

    @Override
    public final void onStateChanged(AbstractPlayer stream, int state) {
        if (stream == streamPlayer.getPrimaryPlayer() || stream == streamPlayer.getSecondaryPlayer()) {
            switch (state) {
                // States 200, 201 and 206 are passed through unchanged.
                case 200:
                case 201:
                case 206:
                    streamPlayer.setStatus(state);
                    break;
                case 202:
                    // The child's error code is stored before the status changes to 202, so it is
                    // already in place when setStatus runs.
                    streamPlayer.errorCode = stream.getError();
                    streamPlayer.setStatus(202);
                    final boolean isSeekable2 = streamPlayer.isSeekable();
                    if (streamPlayer.seekable != isSeekable2) {
                        streamPlayer.seekable = isSeekable2;
                        streamPlayer.sendEvent(273, isSeekable2 ? 1 : 0);
                    }
                    streamPlayer.notifyPlayback(false);
                    break;
                case 203:
                    // The fallback, if there is one, is told to play with the current shouldPlay
                    // flag before the status changes to 203.
                    boolean shouldPlay = streamPlayer.shouldPlay;
                    AbstractPlayer fallback = streamPlayer.getFallbackPlayer();
                    if (fallback != null) {
                        fallback.handlePlay(shouldPlay);
                    }
                    streamPlayer.setStatus(state);
                    break;
                // States 204 and 205 both end up as status 205, with the seekable flag refreshed
                // and playback reported as stopped.
                case 204:
                case 205:
                    streamPlayer.setStatus(205);
                    final boolean isSeekable = streamPlayer.isSeekable();
                    if (streamPlayer.seekable != isSeekable) {
                        streamPlayer.seekable = isSeekable;
                        streamPlayer.sendEvent(273, isSeekable ? 1 : 0);
                    }
                    streamPlayer.notifyPlayback(false);
                    break;
                // Any other state is reported through AssertUtil along with its readable name.
                default:
                    String stateName = AbstractPlayer.getStateName(state);
                    AssertUtil.failUnhandledValueWithDetail(streamPlayer.getName(), stateName, "mInputOnStateChangedListener");
                    break;
            }
        }
    }
}
