// JW Player SDK stand-in (SDK not served): keys of the player error messages.
package com.jwplayer.pub.api.errors;

public enum ExceptionKey {
    badConnection, cantLoadPlayer, cantPlayVideo, liveStreamDown, protectedContent, technicalError
}
