// JW Player SDK stand-in (SDK not served): applies the enabled groups to their views.
package com.jwplayer.ui;

public class GroupModelInitializer {
    /** Shows the group's view when the group is enabled, hides it otherwise. */
    public static void initializeGroup(ControlsViewRegistry registry, com.jwplayer.pub.api.UiGroup group) {
        UiComponent view = registry.groupViews.get(group);
        if (view != null) {
            view.setComponentVisible(registry.enabledGroups != null && registry.enabledGroups.contains(group));
        }
    }
}
