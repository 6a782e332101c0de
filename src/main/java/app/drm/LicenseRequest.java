package app.drm;

import androidx.media3.common.f2_2;
import androidx.media3.datasource.i_2;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;

import com.facebook.m0_2;

public final class LicenseRequest {

	public final i_2.a_2 dataSourceFactory;
	public final RenderersFactory renderersFactory;
	public m0_2 listener;
	public LicenseDownloadTask licenseTask;
	public f2_2 manifestInfo;

	public LicenseRequest(i_2.a_2 dataSourceFactory, DefaultRenderersFactory renderersFactory) {
		this.dataSourceFactory = dataSourceFactory;
		this.renderersFactory = renderersFactory;
	}
}
