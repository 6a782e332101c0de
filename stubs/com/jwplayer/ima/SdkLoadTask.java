// JW Player SDK stand-in (SDK not served): loads the IMA SDK; it is not available here.
package com.jwplayer.ima;

import com.jwplayer.ima.loader.SdkFetcher;

public class SdkLoadTask {
    private final AdStateListener listener;

    public SdkLoadTask(SdkFetcher fetcher, AdStateListener listener, String sdkUrl) {
        this.listener = listener;
    }

    /** The IMA SDK is not served here, so loading it fails. */
    public void execute() {
        listener.onLoadComplete(false);
    }
}
