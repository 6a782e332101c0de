// Stand-in for the Brightcove player SDK's BrightcoveMediaController: lays the given controls layout over the video view and shows or hides it.
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrightcoveMediaController {
    private final BaseVideoView videoView;
    private final View controlBar;
    private final Map<String, List<Integer>> tokens = new HashMap<>();

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        this.videoView = videoView;
        this.controlBar = LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, false);
        controlBar.setVisibility(View.GONE);
        videoView.addView(controlBar);
        // Only the first BrightcoveSeekBar in the layout is wired; the SDK controller also wires
        // its other buttons, which stay inert here.
        BrightcoveSeekBar seekBar = findSeekBar(controlBar);
        if (seekBar != null) {
            bindSeekBar(seekBar);
        }
    }

    private static BrightcoveSeekBar findSeekBar(View view) {
        if (view instanceof BrightcoveSeekBar) {
            return (BrightcoveSeekBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BrightcoveSeekBar found = findSeekBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The seek bar follows the playhead, and a drag on it seeks the video.
    private void bindSeekBar(BrightcoveSeekBar seekBar) {
        EventEmitter emitter = videoView.getEventEmitter();
        emitter.on("progress", event -> {
            Object position = event.properties.get("playheadPosition");
            Object duration = event.properties.get("duration");
            if (position instanceof Number && duration instanceof Number && ((Number) duration).longValue() > 0L) {
                seekBar.setMax((int) ((Number) duration).longValue());
                seekBar.setProgress(((Number) position).intValue());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The position is applied when the drag ends.
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                emitter.emit("seekbarDraggingStart");
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                videoView.seekTo(bar.getProgress());
            }
        });
    }

    /**
     * The inflated controls layout.
     */
    public View getBrightcoveControlBar() {
        return controlBar;
    }

    public void show() {
        // Only visibility changes and an event is emitted; the SDK controller also hides itself
        // again after a timeout, which never happens here.
        controlBar.setVisibility(View.VISIBLE);
        videoView.getEventEmitter().emit("didShowMediaControls");
    }

    public void hide() {
        controlBar.setVisibility(View.GONE);
        videoView.getEventEmitter().emit("didHideMediaControls");
    }

    public void addListener(String type, EventListener listener) {
        List<Integer> forType = tokens.get(type);
        if (forType == null) {
            forType = new ArrayList<>();
            tokens.put(type, forType);
        }
        forType.add(videoView.getEventEmitter().on(type, listener));
    }

    /**
     * Removes every listener this controller added for the type.
     */
    public void removeListener(String type) {
        List<Integer> forType = tokens.remove(type);
        if (forType != null) {
            EventEmitter emitter = videoView.getEventEmitter();
            for (int token : forType) {
                emitter.off(type, token);
            }
        }
    }
}
