// JW Player SDK stand-in (SDK not served): captions the controls read.
package com.jwplayer.core;

public interface CaptionsSource {
}
