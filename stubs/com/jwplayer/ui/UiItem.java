// JW Player SDK stand-in (SDK not served): a control that can be suppressed while another layer shows.
package com.jwplayer.ui;

public interface UiItem {
    void setSuppressed(boolean suppressed);
}
