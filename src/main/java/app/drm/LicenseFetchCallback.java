package app.drm;

import androidx.media3.common.b1_2;
import androidx.media3.common.k1_2;
import androidx.media3.common.util.z_2;
import androidx.media3.exoplayer.offline.DownloadHelper;

import media.DrmDataExtractor;

import java.io.IOException;

public final class LicenseFetchCallback implements DownloadHelper.Callback {

	public final LicenseRequest holder;

	public LicenseFetchCallback(LicenseRequest holder) {
		this.holder = holder;
	}

	@Override
	public final void onPrepared(DownloadHelper helper) {
		final k1_2 format = DrmDataExtractor.extract(helper);
		final LicenseRequest holder = this.holder;

		if (format == null) {
			z_2.c("LicenseFetcher", "No DRM init data found");
			holder.listener.onError(new UnsupportedOperationException("No DRM init data found"));
			return;
		}

		boolean drmInfoAvailable = false;
		b1_2 drmInitData = format.r;
		for (int i = 0; i < drmInitData.d; ++i) {
			if (drmInitData.a[i].a()) {
				drmInfoAvailable = true;
				break;
			}
		}

		if (!drmInfoAvailable) {
			final String message = "Downloading content where DRM scheme data is not"
				+ " located in the manifest is not supported";
			z_2.c("LicenseFetcher", message);
			holder.listener.onError(new UnsupportedOperationException(message));
		} else {
			LicenseDownloadTask task = new LicenseDownloadTask(
				format,
				holder.manifestInfo.b.c,
				holder.dataSourceFactory,
				holder.listener);
			holder.licenseTask = task;
			task.execute(new Void[0]);
		}
	}

	@Override
	public final void onPrepareError(DownloadHelper helper, IOException e) {
		if (e instanceof DownloadHelper.LiveContentUnsupportedException) {
			z_2.d("LicenseFetcher", "Downloading live content unsupported", e);
		} else {
			z_2.d("LicenseFetcher", "Failed to start download", e);
		}

		holder.listener.onError(e);
	}
}
