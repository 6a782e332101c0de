// JW Player SDK stand-in (SDK not served): holds the playback provider now in use.
package com.jwplayer.b.b;

public class a_2 {
    private Object current;

    /** The provider now playing. */
    public Object a() {
        return current;
    }

    public Object get() {
        return current;
    }

    public void set(Object provider) {
        current = provider;
    }
}
