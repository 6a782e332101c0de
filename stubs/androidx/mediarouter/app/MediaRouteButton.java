// Stand-in for androidx.mediarouter's MediaRouteButton: shows the remote indicator; with no route provider there is no device to choose.
package androidx.mediarouter.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteButton extends View {
    private Drawable remoteIndicator;
    private MediaRouteSelector routeSelector;

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        // attrs reach only View; androidx's button also reads its remote indicator and minimum
        // size from them.
        super(context, attrs);
        // A click opens nothing; androidx's button shows the route chooser or controller dialog.
        setClickable(true);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        }
        routeSelector = selector;
    }

    public void setRemoteIndicatorDrawable(Drawable drawable) {
        if (remoteIndicator != null) {
            remoteIndicator.setCallback(null);
        }
        remoteIndicator = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == remoteIndicator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (remoteIndicator == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int drawableWidth = Math.min(width, Math.max(remoteIndicator.getIntrinsicWidth(), 0));
        int drawableHeight = Math.min(height, Math.max(remoteIndicator.getIntrinsicHeight(), 0));
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            drawableWidth = width;
            drawableHeight = height;
        }
        int left = getPaddingLeft() + (width - drawableWidth) / 2;
        int top = getPaddingTop() + (height - drawableHeight) / 2;
        remoteIndicator.setBounds(left, top, left + drawableWidth, top + drawableHeight);
        remoteIndicator.draw(canvas);
    }
}
