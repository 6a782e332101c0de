// JW Player SDK stand-in (SDK not served): listener of the IMA SDK load.
package com.jwplayer.ima;

public interface AdStateListener {
    /** The IMA SDK finished loading. */
    void onLoadComplete(boolean succeeded);
}
