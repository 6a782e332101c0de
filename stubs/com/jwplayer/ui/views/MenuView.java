// JW Player SDK stand-in (SDK not served): view of the settings menu and its submenus; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class MenuView extends FrameLayout implements UiComponent {
    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final QualitySubmenuView qualitySubmenuView = new QualitySubmenuView(getContext());
    private final CaptionsSubmenuView captionsSubmenuView = new CaptionsSubmenuView(getContext());
    private final AudiotracksSubmenuView audiotracksSubmenuView = new AudiotracksSubmenuView(getContext());
    private final PlaybackRatesSubmenuView playbackRatesSubmenuView = new PlaybackRatesSubmenuView(getContext());

    {
        addView(qualitySubmenuView);
        addView(captionsSubmenuView);
        addView(audiotracksSubmenuView);
        addView(playbackRatesSubmenuView);
    }

    public QualitySubmenuView getQualitySubmenuView() {
        return qualitySubmenuView;
    }

    public CaptionsSubmenuView getCaptionsSubmenuView() {
        return captionsSubmenuView;
    }

    public AudiotracksSubmenuView getAudiotracksSubmenuView() {
        return audiotracksSubmenuView;
    }

    public PlaybackRatesSubmenuView getPlaybackRatesSubmenuView() {
        return playbackRatesSubmenuView;
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    public static void onBooleanChanged0(MenuView view, Boolean a0) {
        view.shown.put("onBooleanChanged0", a0);
    }

    public static void onBooleanChanged1(MenuView view, Boolean a0) {
        view.shown.put("onBooleanChanged1", a0);
    }

    public static void onBooleanChanged4(MenuView view, Boolean a0) {
        view.shown.put("onBooleanChanged4", a0);
    }

    public static void onBooleanChanged5(MenuView view, Boolean a0) {
        view.shown.put("onBooleanChanged5", a0);
    }

    public static void onMapChanged(MenuView view, HashMap a0) {
        view.shown.put("onMapChanged", a0);
    }

    public static void onQualityLevelChanged(MenuView view, QualityLevel a0) {
        view.shown.put("onQualityLevelChanged", a0);
    }

    public static void onStringChanged(MenuView view, String a0) {
        view.shown.put("onStringChanged", a0);
    }

    /**
     * This only stores the group. All four submenus stay as they were added, whereas the SDK menu
     * brings up the submenu for the selected group.
     */
    public static void onUiGroupChanged(MenuView view, UiGroup a0) {
        view.shown.put("onUiGroupChanged", a0);
    }

    public static void onViewClicked0(MenuView view, View a0) {
        view.shown.put("onViewClicked0", a0);
    }

    public static void onViewClicked1(MenuView view, View a0) {
        view.shown.put("onViewClicked1", a0);
    }

    public static void onViewClicked2(MenuView view, View a0) {
        view.shown.put("onViewClicked2", a0);
    }

    public static void onViewClicked3(MenuView view, View a0) {
        view.shown.put("onViewClicked3", a0);
    }

    public static void onViewClicked4(MenuView view, View a0) {
        view.shown.put("onViewClicked4", a0);
    }

    public static void onViewClicked5(MenuView view, View a0) {
        view.shown.put("onViewClicked5", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
