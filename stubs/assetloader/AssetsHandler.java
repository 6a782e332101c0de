// JW Player SDK stand-in (SDK not served): serves web view requests from the app's assets.
package assetloader;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.IOException;

public final class AssetsHandler implements PathHandler {
    /** The context whose assets are served. */
    public Context helper;

    @Override
    public WebResourceResponse handle(String path) {
        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mimeType, null, helper.getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }
}
