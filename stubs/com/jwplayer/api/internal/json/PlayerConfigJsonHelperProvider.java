// JW Player SDK stand-in (SDK not served): hands out the player config JSON helper.
package com.jwplayer.api.internal.json;

public final class PlayerConfigJsonHelperProvider {
    private PlayerConfigJsonHelperProvider() {
    }

    public static PlayerConfigJsonHelper providePlayerConfigJsonHelperInstance() {
        return new PlayerConfigJsonHelper();
    }
}
