// Open Measurement SDK stand-in (JW Player's bundled copy, not served): the integration partner (name and version).
package com.iab.omid.library.jwplayer.b;

public class j_2 {
    private final String name;
    private final String version;

    public j_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
