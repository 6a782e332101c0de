// JW Player SDK stand-in (SDK not served): reads caption files from storage or assets.
package com.jwplayer.ui.images;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CaptionSourceResolver {
    public enum SourceType { EXTERNAL, CACHE, ASSET }

    private final Context context;

    public CaptionSourceResolver(Context context) {
        this.context = context;
    }

    /** Where a caption file lives, from its URL scheme. */
    public static SourceType getSourceType(String file) {
        if (file.startsWith("file://")) {
            return SourceType.CACHE;
        }
        if (file.startsWith("asset:///")) {
            return SourceType.ASSET;
        }
        return SourceType.EXTERNAL;
    }

    /** Text of a file in the device storage; null when it can't be read. */
    public static String cachedPath(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Text of a file in the app's assets; null when it can't be read. */
    public String assetPath(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
