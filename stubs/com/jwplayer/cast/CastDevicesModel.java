// JW Player SDK stand-in (SDK not served): the cast devices the UI lists.
package com.jwplayer.cast;

public interface CastDevicesModel {
}
