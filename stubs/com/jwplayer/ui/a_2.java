// JW Player SDK stand-in (SDK not served): marker of the player's submenu views.
package com.jwplayer.ui;

public interface a_2 {
}
