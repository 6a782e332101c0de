/*
 * Reports a menu icon's visibility as LiveData and names the UiGroup it belongs to.
 */
package com.jwplayer.ui;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.api.UiGroup;

public interface MenuIconControl {
    LiveData isMenuIconVisible();
    public UiGroup getGroup();
}
