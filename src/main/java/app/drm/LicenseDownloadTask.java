/*
 * Downloads one Widevine offline license on an AsyncTask background thread and reports the outcome
 * to a LicenseCallback. doInBackground builds an OfflineLicenseHelper from the DRM configuration
 * and stores either the license bytes or the DRM session error in fields. onPostExecute then reads
 * those fields on the main thread and calls onError or onLicense. A cancelled task reports an
 * InterruptedException instead.
 */
package app.drm;

import android.os.AsyncTask;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

public final class LicenseDownloadTask extends AsyncTask<Void, Void, Void> {

	public final Format format;
	public final MediaItem.DrmConfiguration request;
	public final DataSource.Factory dataSourceFactory;
	public final LicenseCallback listener;
	/**
	 * Set by doInBackground on success and passed to onLicense only when error stays null.
	 */
	public byte[] result;
	/**
	 * Set only when downloadLicense throws DrmSessionException; other exceptions are not caught
	 * here.
	 */
	public DrmSession.DrmSessionException error;

	public LicenseDownloadTask(
		Format format,
		MediaItem.DrmConfiguration request,
		DataSource.Factory dataSourceFactory,
		LicenseCallback listener) {
		this.format = format;
		this.request = request;
		this.dataSourceFactory = dataSourceFactory;
		this.listener = listener;
	}

	@Override
	public final Void doInBackground(Void... args) {
		final OfflineLicenseHelper helper = OfflineLicenseHelper.newWidevineInstance(
			request.licenseUri.toString(),
			request.forceDefaultLicenseUri,
			dataSourceFactory,
			request.licenseRequestHeaders,
			new DrmSessionEventListener.EventDispatcher());
		try {
			result = helper.downloadLicense(format);
		} catch (DrmSession.DrmSessionException e) {
			error = e;
		} finally {
			// Released in finally, so the helper is freed whether the download succeeded or threw.
			helper.release();
		}
		return null;
	}

	@Override
	public final void onPostExecute(Void nothing) {
		// error takes priority; result is delivered only when no DrmSessionException was recorded.
		if (error != null) {
			listener.onError(error);
		} else {
			listener.onLicense(result);
		}
	}

	@Override
	public final void onCancelled() {
		super.onCancelled();

		// AsyncTask calls onCancelled instead of onPostExecute for a cancelled task, so this is
		// the listener's only callback on that path.
		InterruptedException e = new InterruptedException("Offline license download was interrupted");
		listener.onError(e);
	}
}
