// JW Player SDK stand-in (SDK not served): quality levels the controls read.
package com.jwplayer.core;

public interface QualityModel {
}
