/*
 * Adapts LiveData updates to ControlbarView. Each instance is bound to one view and one case
 * index. Every onChanged call casts the value to the type its chosen static handler takes, then
 * passes it along with the view. Registering a different index on each observed LiveData lets this
 * one class stand in for twenty-seven handlers. The index must match the LiveData's value type,
 * because a mismatched pairing fails with ClassCastException on the first update.
 */
package com.jwplayer.ui.views;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.ui.models.SeekRange;
import com.jwplayer.ui.state.ControlbarSettings;

import java.util.List;

// Forwards an observed value to the ControlbarView handler picked by caseIndex.
public final class ControlbarValueObserver implements Observer {
    /**
     * Indexes 0 to 25 each select their own handler, and any other value falls through to
     * onBooleanChanged26.
     */
    public final int caseIndex;
    public final ControlbarView controlbar;
    public ControlbarValueObserver(
            ControlbarView controlbarView, int i) {
        this.caseIndex = i;
        this.controlbar = controlbarView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        final ControlbarView controlbarView = this.controlbar;
        // The cast runs before the handler is called. A null value passes through as null, since
        // casting null never throws, but a value of another type throws here.
        switch (this.caseIndex) {
            case 0:
                ControlbarView.onBooleanChanged0(controlbarView, (Boolean) obj);
                return;
            case 1:
                ControlbarView.onBooleanChanged1(controlbarView, (Boolean) obj);
                return;
            case 2:
                ControlbarView.onBooleanChanged2(controlbarView, (Boolean) obj);
                return;
            case 3:
                // Double values go to the three double handlers at indexes 3, 4 and 7.
                ControlbarView.onDoubleChanged3(controlbarView, (Double) obj);
                return;
            case 4:
                ControlbarView.onDoubleChanged4(controlbarView, (Double) obj);
                return;
            case 5:
                // Index 5 expects SeekRange, so it must only be registered on a LiveData that
                // carries SeekRange values.
                ControlbarView.onSeekRangeChanged(controlbarView, (SeekRange) obj);
                return;
            case 6:
                ControlbarView.onBooleanChanged6(controlbarView, (Boolean) obj);
                return;
            case 7:
                ControlbarView.onDoubleChanged7(controlbarView, (Double) obj);
                return;
            case 8:
                // Index 8 expects the ControlbarSettings state object.
                ControlbarView.onControlbarSettingsChanged(controlbarView, (ControlbarSettings) obj);
                return;
            case 9:
                ControlbarView.onBooleanChanged9(controlbarView, (Boolean) obj);
                return;
            case 10:
                ControlbarView.onBooleanChanged10(controlbarView, (Boolean) obj);
                return;
            case 11:
                ControlbarView.onIntegerChanged11(controlbarView, (Integer) obj);
                return;
            case 12:
                // A raw List cast checks only that the value is a List. A wrong element type shows
                // up only later, in the handler, where an element is used as its expected type.
                ControlbarView.onListChanged12(controlbarView, (List) obj);
                return;
            case 13:
                ControlbarView.onListChanged13(controlbarView, (List) obj);
                return;
            case 14:
                ControlbarView.onBooleanChanged14(controlbarView, (Boolean) obj);
                return;
            case 15:
                ControlbarView.onIntegerChanged15(controlbarView, (Integer) obj);
                return;
            case 16:
                // Index 16 takes a Bitmap; a null bitmap is forwarded unchanged.
                ControlbarView.onBitmapChanged(controlbarView, (Bitmap) obj);
                return;
            case 17:
                ControlbarView.onBooleanChanged17(controlbarView, (Boolean) obj);
                return;
            case 18:
                ControlbarView.onBooleanChanged18(controlbarView, (Boolean) obj);
                return;
            case 19:
                // Index 19 is the only string handler on this view.
                ControlbarView.onStringChanged(controlbarView, (String) obj);
                return;
            case 20:
                ControlbarView.onBooleanChanged20(controlbarView, (Boolean) obj);
                return;
            case 21:
                ControlbarView.onBooleanChanged21(controlbarView, (Boolean) obj);
                return;
            case 22:
                ControlbarView.onBooleanChanged22(controlbarView, (Boolean) obj);
                return;
            case 23:
                ControlbarView.onBooleanChanged23(controlbarView, (Boolean) obj);
                return;
            case 24:
                ControlbarView.onBooleanChanged24(controlbarView, (Boolean) obj);
                return;
            case 25:
                ControlbarView.onBooleanChanged25(controlbarView, (Boolean) obj);
                return;
            // Any index outside 0 to 25 ends up here and is treated as a Boolean.
            default:
                ControlbarView.onBooleanChanged26(controlbarView, (Boolean) obj);
                return;
        }
    }
}
