// JW Player SDK stand-in (SDK not served): a control layer the UI manager can hide.
package com.jwplayer.ui;

public interface HideableLayer {
}
