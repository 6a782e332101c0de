// Stand-in for the Brightcove player SDK's TimedTextView: the text view of the media controller's time fields.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimedTextView extends TextView {
    public TimedTextView(Context context) {
        super(context);
    }

    public TimedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
