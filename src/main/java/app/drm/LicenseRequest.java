/*
 * Mutable holder shared with LicenseFetchCallback. The two factories are fixed at construction,
 * while the listener, the MediaItem and the started license task are set afterwards.
 */
package app.drm;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;

public final class LicenseRequest {

	public final DataSource.Factory dataSourceFactory;
	public final RenderersFactory renderersFactory;
	public LicenseCallback listener;
	public LicenseDownloadTask licenseTask;
	public MediaItem manifestInfo;

	public LicenseRequest(DataSource.Factory dataSourceFactory, DefaultRenderersFactory renderersFactory) {
		this.dataSourceFactory = dataSourceFactory;
		this.renderersFactory = renderersFactory;
	}
}
