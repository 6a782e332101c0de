package app.player.jw;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

/**
 * Renderers factory that adds a given {@code TextRenderer} after the video renderers.
 */
public final class SubtitleRenderersFactory extends DefaultRenderersFactory {
    /**
     * Only selects a branch in buildVideoRenderers; any value, including unknown ones, still
     * yields the same renderer list.
     */
    public final int rendererMode;
    public final TextRenderer textRenderer;

    /**
     * Creates the factory with a custom {@code TextRenderer}.
     *
     * @param context  The context.
     * @param renderer The text renderer to add.
     * @param mode     Renderer mode; every mode appends the text renderer after the video renderers.
     */
    public SubtitleRenderersFactory(Context context, TextRenderer renderer, int mode) {
        super(context);
        this.rendererMode = mode;
        this.textRenderer = renderer;
    }

    @Override
    public final void buildVideoRenderers(
            Context context,
            int extensionRendererMode,
            MediaCodecSelector mediaCodecSelector,
            boolean enableDecoderFallback,
            Handler eventHandler,
            VideoRendererEventListener eventListener,
            long allowedVideoJoiningTimeMs,
            ArrayList<Renderer> out) {
        // Both branches build the default video renderers first and then append the text renderer,
        // so the output order is the same for every mode.
        switch (rendererMode) {
            case 0:
                super.buildVideoRenderers(
                        context,
                        extensionRendererMode,
                        mediaCodecSelector,
                        enableDecoderFallback,
                        eventHandler,
                        eventListener,
                        allowedVideoJoiningTimeMs,
                        out);
                // Added after super fills out, so the text renderer follows every video renderer.
                // The same instance is appended each time this method runs.
                out.add(textRenderer);
                break;
            default:
                super.buildVideoRenderers(
                        context,
                        extensionRendererMode,
                        mediaCodecSelector,
                        enableDecoderFallback,
                        eventHandler,
                        eventListener,
                        allowedVideoJoiningTimeMs,
                        out);
                out.add(textRenderer);
        }
    }
}
