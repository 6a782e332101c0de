// Stand-in for the Brightcove player SDK's DeliveryType: how a video source is delivered.
package com.brightcove.player.model;

public enum DeliveryType {
    MP4,
    HLS,
    DASH,
    UNKNOWN
}
