/*
 * Produces a string on demand; TickDataSupplier implements it.
 */
package com.longtailvideo.jwplayer.playback.controller;

interface StringSupplier
{
    String execute();
}
