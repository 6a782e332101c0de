// JW Player SDK stand-in (SDK not served): ad state the controls read.
package com.jwplayer.core;

public interface AdsModel {
}
