// JW Player SDK stand-in (SDK not served): audio tracks the controls read.
package com.jwplayer.core;

public interface AudioTracksModel {
}
