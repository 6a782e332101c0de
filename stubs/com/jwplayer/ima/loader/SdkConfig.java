// JW Player SDK stand-in (SDK not served): IMA SDK settings the IMA loader is handed.
package com.jwplayer.ima.loader;

public interface SdkConfig {
}
