// JW Player SDK stand-in (SDK not served): which player control groups are shown.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.UiGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class UiConfig {
    private final Set<UiGroup> displayed;

    private UiConfig(Set<UiGroup> displayed) {
        this.displayed = displayed;
    }

    public List<UiGroup> getDisplayedUiGroups() {
        return new ArrayList<>(displayed);
    }

    public boolean isPlaylistDisplayed() {
        return displayed.contains(UiGroup.PLAYLIST);
    }

    public boolean isAdsControlsDisplayed() {
        return displayed.contains(UiGroup.ADS_CONTROL);
    }

    public boolean isCastingMenuDisplayed() {
        return displayed.contains(UiGroup.CASTING_MENU);
    }

    public boolean isChapterMenuDisplayed() {
        return displayed.contains(UiGroup.CHAPTERS);
    }

    public boolean isMenuDisplayed() {
        return displayed.contains(UiGroup.SETTINGS_MENU);
    }

    public boolean isPlaybackRatesSubMenuDisplayed() {
        return displayed.contains(UiGroup.SETTINGS_PLAYBACK_SUBMENU);
    }

    public boolean isPlayerControlsContainerDisplayed() {
        return displayed.contains(UiGroup.PLAYER_CONTROLS_CONTAINER);
    }

    public static class Builder {
        private final EnumSet<UiGroup> displayed;

        /** Every group is shown until hidden. */
        public Builder() {
            this.displayed = EnumSet.allOf(UiGroup.class);
        }

        public Builder(UiConfig config) {
            this.displayed = EnumSet.noneOf(UiGroup.class);
            if (config != null) {
                this.displayed.addAll(config.displayed);
            }
        }

        public Builder displayAllControls() {
            displayed.addAll(Arrays.asList(UiGroup.values()));
            return this;
        }

        public Builder show(UiGroup group) {
            displayed.add(group);
            return this;
        }

        public Builder hide(UiGroup group) {
            displayed.remove(group);
            return this;
        }

        public UiConfig build() {
            return new UiConfig(EnumSet.copyOf(displayed));
        }
    }
}
