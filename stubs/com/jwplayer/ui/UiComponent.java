// JW Player SDK stand-in (SDK not served): a control view the UI groups show or hide.
package com.jwplayer.ui;

public interface UiComponent {
    /** Shows or hides the component's view. */
    void setComponentVisible(boolean visible);
}
