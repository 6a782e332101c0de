// JW Player SDK stand-in (SDK not served): resources the controls read.
package com.jwplayer.core;

public interface ResourceProvider {
}
