// JW Player SDK stand-in (SDK not served): marker type of every player event listener.
package com.jwplayer.pub.api.events;

public interface EventListener {
}
