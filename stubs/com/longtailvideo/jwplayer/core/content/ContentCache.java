// JW Player SDK stand-in (SDK not served): cache of loaded content for casting.
package com.longtailvideo.jwplayer.core.content;

import java.util.HashMap;
import java.util.Map;

public class ContentCache {
    private final Map<String, String> content = new HashMap<>();

    public void put(String key, String value) {
        content.put(key, value);
    }

    public String get(String key) {
        return content.get(key);
    }
}
