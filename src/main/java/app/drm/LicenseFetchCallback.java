/*
 * Handles a prepared download by finding its DRM format and, when that format's scheme data is in
 * the manifest, starting a LicenseDownloadTask. The shared LicenseRequest supplies the listener,
 * the data source factory and the MediaItem, and it receives the started task in licenseTask. Each
 * failure path logs and calls the listener's onError once instead of starting a task.
 */
package app.drm;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.offline.DownloadHelper;

import media.drm.DrmDataExtractor;

import java.io.IOException;

public final class LicenseFetchCallback implements DownloadHelper.Callback {

	public final LicenseRequest holder;

	public LicenseFetchCallback(LicenseRequest holder) {
		this.holder = holder;
	}

	@Override
	public final void onPrepared(DownloadHelper helper) {
		final Format format = DrmDataExtractor.findDrmFormat(helper);
		final LicenseRequest holder = this.holder;

		// A null format means nothing carrying DRM init data was found, so there is nothing to
		// license.
		if (format == null) {
			Log.e("LicenseFetcher", "No DRM init data found");
			holder.listener.onError(new UnsupportedOperationException("No DRM init data found"));
			return;
		}

		// At least one scheme entry must carry inline data; e.g. two entries where only the first
		// has data pass, while all-empty entries fail.
		boolean drmInfoAvailable = false;
		DrmInitData drmInitData = format.drmInitData;
		for (int i = 0; i < drmInitData.schemeDataCount; ++i) {
			if (drmInitData.get(i).hasData()) {
				drmInfoAvailable = true;
				break;
			}
		}

		if (!drmInfoAvailable) {
			final String message = "Downloading content where DRM scheme data is not"
				+ " located in the manifest is not supported";
			Log.e("LicenseFetcher", message);
			holder.listener.onError(new UnsupportedOperationException(message));
		} else {
			// Requires holder.manifestInfo to have a local configuration with a DRM configuration
			// set before preparation finishes, because the task reads the license URI and headers
			// from it.
			LicenseDownloadTask task = new LicenseDownloadTask(
				format,
				holder.manifestInfo.localConfiguration.drmConfiguration,
				holder.dataSourceFactory,
				holder.listener);
			// Stored before execute, so the request holds the running task.
			holder.licenseTask = task;
			task.execute(new Void[0]);
		}
	}

	@Override
	public final void onPrepareError(DownloadHelper helper, IOException e) {
		// Live content gets its own log line but takes the same error path.
		if (e instanceof DownloadHelper.LiveContentUnsupportedException) {
			Log.e("LicenseFetcher", "Downloading live content unsupported", e);
		} else {
			Log.e("LicenseFetcher", "Failed to start download", e);
		}

		holder.listener.onError(e);
	}
}
