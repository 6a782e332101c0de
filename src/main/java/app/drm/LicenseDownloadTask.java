package app.drm;

import android.os.AsyncTask;

import androidx.media3.common.k1_2;
import androidx.media3.common.x1_2;
import androidx.media3.datasource.i_2;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.facebook.m0_2;

public final class LicenseDownloadTask extends AsyncTask<Void, Void, Void> {

	public final k1_2 format;
	public final x1_2 request;
	public final i_2.a_2 dataSourceFactory;
	public final LicenseCallback listener;
	public byte[] result;
	public DrmSession.DrmSessionException error;

	public LicenseDownloadTask(
		k1_2 format,
		x1_2 request,
		i_2.a_2 dataSourceFactory,
		m0_2 listener) {
		this.format = format;
		this.request = request;
		this.dataSourceFactory = dataSourceFactory;
		this.listener = listener;
	}

	@Override
	public final Void doInBackground(Void... args) {
		final OfflineLicenseHelper helper = OfflineLicenseHelper.newWidevineInstance(
			request.b.toString(),
			request.f,
			dataSourceFactory,
			request.c,
			new DrmSessionEventListener.EventDispatcher());
		try {
			result = helper.downloadLicense(format);
		} catch (DrmSession.DrmSessionException e) {
			error = e;
		} finally {
			helper.release();
		}
		return null;
	}

	@Override
	public final void onPostExecute(Void nothing) {
		if (error != null) {
			listener.onError(error);
		} else {
			listener.onLicense(result);
		}
	}

	@Override
	public final void onCancelled() {
		super.onCancelled();

		InterruptedException e = new InterruptedException("Offline license download was interrupted");
		listener.onError(e);
	}
}
