package com.longtailvideo.jwplayer.playback.controller;

/**
 * Receives completion, error and ready notifications.
 */
public interface LoadCallback
{
    void onComplete();
    /**
     * Receives the exception describing the failure. The interface sets no order for these calls.
     */
    void onError(Exception error);
    void onReady();
}
