/*
 * Gives the player its user-facing strings. Each string is read from a resource when it is asked
 * for and is never cached, so it follows the context's current configuration.
 */
package labels;

import android.content.Context;

import com.videotron.clubillico.R;

/**
 * The player's labels (captions, quality, next up, ads), read from the string resources of the
 * given context, so they follow its locale.
 */
public class CaptionLabels {

    /**
     * The context's resources, and so its locale, decide every label. Two contexts with different
     * configurations give different text.
     */
    private final Context context;

    public CaptionLabels(Context context) {
        this.context = context;
    }

    public String getNextUpText() {
        // The label shown before the next playlist item.
        return context.getString(R.string.jwplayer_next_up);
    }

    public String getNextUpCountdownText() {
        return context.getString(R.string.jwplayer_next_up_countdown);
    }

    public String getAutoQualityLabel() {
        // The label for the automatic quality choice in the quality menu.
        return context.getString(R.string.jwplayer_auto);
    }

    public String getOffLabel() {
        // The label for the disabled choice in a track menu.
        return context.getString(R.string.jwplayer_off);
    }

    /** The label of a caption track that names no language. */
    public String getUnknownLabel() {
        return context.getString(R.string.jwplayer_unknown_cc);
    }

    public String getAdPodFormat() {
        // Returned unformatted, so filling in any values is left to the caller.
        return context.getString(R.string.jwplayer_advertising_ad_x_of_y);
    }

    public String getDefaultTimeMessage() {
        // This and the three getters that follow return raw resource text for ad overlays, with no
        // formatting applied here.
        return context.getString(R.string.jwplayer_advertising_remaining_time);
    }

    public String getDefaultLoadingMessage() {
        return context.getString(R.string.jwplayer_advertising_loading_ad);
    }

    public String getDefaultAdMessage() {
        return context.getString(R.string.jwplayer_advertising_ad_default);
    }

    /**
     * The skip message and the skip button text are separate resources, so each can be changed on
     * its own.
     */
    public String getDefaultSkipMessage() {
        return context.getString(R.string.jwplayer_advertising_skip_message);
    }

    public String getDefaultSkipButtonLabel() {
        return context.getString(R.string.jwplayer_advertising_skip_text);
    }

    /**
     * The time units come in singular and plural pairs. No plural is chosen here, so the caller
     * picks one by the count.
     */
    public String getHourLabel() {
        return context.getString(R.string.jwplayer_hour);
    }

    public String getHoursLabel() {
        return context.getString(R.string.jwplayer_hours);
    }

    public String getMinuteLabel() {
        return context.getString(R.string.jwplayer_minute);
    }

    public String getMinutesLabel() {
        return context.getString(R.string.jwplayer_minutes);
    }

    public String getSecondLabel() {
        return context.getString(R.string.jwplayer_second);
    }

    public String getSecondsLabel() {
        return context.getString(R.string.jwplayer_seconds);
    }
}
