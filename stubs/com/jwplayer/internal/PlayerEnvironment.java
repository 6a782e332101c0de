// JW Player SDK stand-in (SDK not served): the environment services of a player.
package com.jwplayer.internal;

public interface PlayerEnvironment {
}
