// JW Player SDK stand-in (SDK not served): registry of the public API objects (no member is called).
package com.jwplayer.api;

public class ApiRegistry {
}
