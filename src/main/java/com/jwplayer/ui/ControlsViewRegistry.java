/*
 * Holds what the UI groups are wired from: a map from each UiGroup to the view that renders it,
 * the group view models, an image loader and the lifecycle owner. The view map is built once from
 * the controls container by walking every UiGroup value and asking the container for the matching
 * view. The settings submenus come from the menu view, and PLAYER_CONTROLS_CONTAINER maps to the
 * container itself.
 */
package com.jwplayer.ui;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.viewmodels.BaseUiViewModel;
import com.jwplayer.ui.images.ImageLoader;
import com.jwplayer.ui.views.ControlsContainerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ControlsViewRegistry {

    /**
     * View models per group, stored exactly as passed in rather than copied.
     */
    public final Map<UiGroup, BaseUiViewModel> groupComponents;
    /**
     * The constructor does not assign it, so it stays null until code outside sets it.
     */
    public Set<UiGroup> enabledGroups;

    public final ImageLoader imageLoader;

    /**
     * Keyed by UiGroup. A group that falls to the default branch gets no entry, so looking it up
     * returns null.
     */
    final Map<UiGroup, UiComponent> groupViews;
    public final LifecycleOwner lifecycleOwner;

    public ControlsViewRegistry(ControlsContainerView view, Map<UiGroup, BaseUiViewModel> groupComponents, ImageLoader imageLoader, LifecycleOwner lifecycleOwner) {
        this.groupViews = createGroupViews(view);

        this.groupComponents = groupComponents;
        this.imageLoader = imageLoader;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Builds a fresh HashMap on each call, and each matched case puts one entry. Each submenu case
     * calls getMenuView again rather than reusing the SETTINGS_MENU entry.
     */
    private static Map<UiGroup, UiComponent> createGroupViews(
            ControlsContainerView uiContainer) {
        Map<UiGroup, UiComponent> componentsMap = new HashMap<>();
        for (UiGroup group : UiGroup.values()) {
            switch (group) {
                case SETTINGS_MENU:
                    componentsMap.put(group, uiContainer.getMenuView());
                    break;
                case CONTROLBAR:
                    componentsMap.put(group, uiContainer.getControlbarView());
                    break;
                case OVERLAY:
                    componentsMap.put(group, uiContainer.getOverlayView());
                    break;
                case CENTER_CONTROLS:
                    componentsMap.put(group, uiContainer.getCenterControlsView());
                    break;
                case ERROR:
                    componentsMap.put(group, uiContainer.getErrorView());
                    break;
                case NEXT_UP:
                    componentsMap.put(group, uiContainer.getNextUpView());
                    break;
                case PLAYLIST:
                    componentsMap.put(group, uiContainer.getPlaylistView());
                    break;
                case SIDE_SEEK:
                    componentsMap.put(group, uiContainer.getSideSeekView());
                    break;
                case LOGO_VIEW:
                    componentsMap.put(group, uiContainer.getLogoView());
                    break;
                case SETTINGS_QUALITY_SUBMENU:
                    componentsMap.put(group, uiContainer.getMenuView().getQualitySubmenuView());
                    break;
                case SETTINGS_CAPTIONS_SUBMENU:
                    componentsMap.put(group, uiContainer.getMenuView().getCaptionsSubmenuView());
                    break;
                case SETTINGS_AUDIOTRACKS_SUBMENU:
                    componentsMap.put(group, uiContainer.getMenuView().getAudiotracksSubmenuView());
                    break;
                case SETTINGS_PLAYBACK_SUBMENU:
                    componentsMap.put(group, uiContainer.getMenuView().getPlaybackRatesSubmenuView());
                    break;
                case PLAYER_CONTROLS_CONTAINER:
                    componentsMap.put(group, uiContainer);
                    break;
                case CASTING_MENU:
                    componentsMap.put(group, uiContainer.getCastingMenuView());
                    break;
                case ADS_CONTROL:
                    componentsMap.put(group, uiContainer.getVastView());
                    break;
                case CHAPTERS:
                    componentsMap.put(group, uiContainer.getChaptersView());
                    break;
                default:
                    break;
            }
        }
        return componentsMap;
    }


}
