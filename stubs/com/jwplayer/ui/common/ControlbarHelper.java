// JW Player SDK stand-in (SDK not served): control bar helper the UI manager builds (no member is called).
package com.jwplayer.ui.common;

public class ControlbarHelper {
}
