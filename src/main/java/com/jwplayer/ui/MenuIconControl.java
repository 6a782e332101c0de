package com.jwplayer.ui;

import androidx.lifecycle.g0_2;

import com.jwplayer.pub.api.UiGroup;

/**
 * A control that exposes its menu icon visibility and the UiGroup it belongs to.
 */
public interface MenuIconControl {
    g0_2 isMenuIconVisible();
    public UiGroup getGroup();
}
