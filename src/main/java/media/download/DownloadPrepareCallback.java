/*
 * Handles the result of preparing a DownloadHelper for DownloadController. Unprotected media goes
 * straight to showOptionsOrDownload; for DRM media, the first scheme data that carries data starts
 * a license fetch through a new helper prepared with LicenseFetchCallback, and the callback stores
 * the fetched key set before showing options. If no scheme data carries data, or preparation
 * fails, the controller's result listener receives onMediaDownloadFailed.
 */
package media.download;

import android.content.Context;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.offline.DownloadHelper;

import app.drm.LicenseCallback;
import app.drm.LicenseFetchCallback;
import app.drm.LicenseRequest;
import media.drm.DrmDataExtractor;


import java.io.IOException;

public final class DownloadPrepareCallback implements DownloadHelper.Callback{
    public final DownloadController owner;
    public final Context context;
    public DownloadPrepareCallback(DownloadController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onPrepared(DownloadHelper helper) {
        // A null Format means the prepared tracks carry no DRM init data.
        Format drmInitData = DrmDataExtractor.findDrmFormat(helper);
        if (drmInitData == null) {
            // No DRM data: offer track options or download the whole stream.
            DownloadController.showOptionsOrDownload(owner, context);

        } else {
            // DRM protected: prepare again through the license request when scheme data is present.
            String errorText;


            // Stops at the first scheme entry with data; a count of zero goes straight to the
            // unsupported error below.
            for (int i = 0; i < drmInitData.drmInitData.schemeDataCount; i++) {
                DrmInitData.SchemeData data = drmInitData.drmInitData.get(i);
                if(data.hasData()){
                    MediaItem mediaItem = owner.mediaItem;
                    // A fetched license becomes the download's key set; a failed fetch fails the
                    // download.
                    LicenseCallback callback = new LicenseCallback() {
                        @Override
                        public void onLicense(byte[] result) {
                            // Stored on the controller so startDownload attaches this key set to
                            // the request.
                            owner.keySetId = result;
                            DownloadController.showOptionsOrDownload(owner, context);
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("MediaDownloader", "Failed to fetch offline DRM license", e);
                            owner.resultListener.onMediaDownloadFailed(e);
                        }
                    };
                    // The controller's single LicenseRequest is reused, so its manifest info and
                    // listener are overwritten on each fetch.
                    LicenseRequest licenseRequest = owner.helperOptions;
                    licenseRequest.manifestInfo = mediaItem;
                    licenseRequest.listener = callback;
                    // A second helper is prepared for the same item using the license request's
                    // factories, and LicenseFetchCallback takes over from there.
                    DownloadHelper.forMediaItem(context,
                            mediaItem,
                            licenseRequest.renderersFactory,
                            licenseRequest.dataSourceFactory)
                            .prepare(new LicenseFetchCallback(licenseRequest));
                    return;
                }
            }

            // Reached when the loop finds no scheme data holding data, so there is nothing to
            // request a license with.
            errorText = "Downloading content where DRM scheme data is not located in the manifest is not supported";
            Log.e("MediaDownloader", errorText);
            owner.resultListener.onMediaDownloadFailed(new UnsupportedOperationException(errorText));
        }
    }

    @Override
    public void onPrepareError(DownloadHelper helper, IOException e) {
        // Live content only gets its own log message; the listener receives the same exception
        // either way.
        Log.e("MediaDownloader", 
                e instanceof DownloadHelper.LiveContentUnsupportedException ? "Downloading live content unsupported" : "Failed to start download", 
                e);
        owner.resultListener.onMediaDownloadFailed(e);
    }
}
