// JW Player SDK stand-in (SDK not served): container of the SDK control views; the stand-in draws no SDK control UI.
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jwplayer.ui.UiComponent;

import java.util.HashMap;
import java.util.Map;

public class ControlsContainerView extends ConstraintLayout implements UiComponent {
    public ControlsContainerView(Context context) {
        super(context);
    }

    public ControlsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final MenuView menuView = new MenuView(getContext());
    private final ControlbarView controlbarView = new ControlbarView(getContext());
    private final OverlayView overlayView = new OverlayView(getContext());
    private final CenterControlsView centerControlsView = new CenterControlsView(getContext());
    private final ErrorView errorView = new ErrorView(getContext());
    private final NextUpView nextUpView = new NextUpView(getContext());
    private final PlaylistView playlistView = new PlaylistView(getContext());
    private final SideSeekView sideSeekView = new SideSeekView(getContext());
    private final LogoView logoView = new LogoView(getContext());
    private final CastingMenuView castingMenuView = new CastingMenuView(getContext());
    private final VastAdsView vastAdsView = new VastAdsView(getContext());
    private final ChaptersView chaptersView = new ChaptersView(getContext());

    {
        addView(menuView);
        addView(controlbarView);
        addView(overlayView);
        addView(centerControlsView);
        addView(errorView);
        addView(nextUpView);
        addView(playlistView);
        addView(sideSeekView);
        addView(logoView);
        addView(castingMenuView);
        addView(vastAdsView);
        addView(chaptersView);
    }

    public MenuView getMenuView() {
        return menuView;
    }

    public ControlbarView getControlbarView() {
        return controlbarView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    public CenterControlsView getCenterControlsView() {
        return centerControlsView;
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    public NextUpView getNextUpView() {
        return nextUpView;
    }

    public PlaylistView getPlaylistView() {
        return playlistView;
    }

    public SideSeekView getSideSeekView() {
        return sideSeekView;
    }

    public LogoView getLogoView() {
        return logoView;
    }

    public CastingMenuView getCastingMenuView() {
        return castingMenuView;
    }

    public VastAdsView getVastView() {
        return vastAdsView;
    }

    public ChaptersView getChaptersView() {
        return chaptersView;
    }

    /** What the SDK's view models last told this control to show (or the last click), by callback. */
    final Map<String, Object> shown = new HashMap<>();

    /**
     * As in the child views, these callbacks only record their argument. They do not toggle any
     * drawn controls as the SDK container would.
     */
    public static void e(ControlsContainerView view, View a0) {
        view.shown.put("e", a0);
    }

    public static void onBooleanChanged0(ControlsContainerView view, Boolean a0) {
        view.shown.put("onBooleanChanged0", a0);
    }

    public static void onBooleanChanged1(ControlsContainerView view, Boolean a0) {
        view.shown.put("onBooleanChanged1", a0);
    }

    public static void onBooleanChanged2(ControlsContainerView view, Boolean a0) {
        view.shown.put("onBooleanChanged2", a0);
    }

    @Override
    public void setComponentVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
