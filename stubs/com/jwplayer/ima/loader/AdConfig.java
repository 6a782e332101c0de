// JW Player SDK stand-in (SDK not served): ad settings the IMA controller is handed.
package com.jwplayer.ima.loader;

public interface AdConfig {
}
