// JW Player SDK stand-in (SDK not served): the environment services of a player: it resumes and pauses playback.
package com.jwplayer.internal;

public interface PlayerEnvironment extends com.jwplayer.b.e_2 {
}
