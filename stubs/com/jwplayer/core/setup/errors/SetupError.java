// JW Player SDK stand-in (SDK not served): why a player setup failed.
package com.jwplayer.core.setup.errors;

public class SetupError {
    private final int code;
    private final String message;

    public SetupError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
