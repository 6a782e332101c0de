/*
 * Declares the two hooks an offline delegate must supply: a data source factory for cached
 * playback and a lookup of a stored download by id, both sharing one application context.
 */
package com.jwplayer.pub.api.offline;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.offline.Download;

public abstract class OfflineDelegate {
    protected final Context mApplicationContext;

    public OfflineDelegate(Context mApplicationContext) {
        this.mApplicationContext = mApplicationContext;
    }

    public abstract DataSource.Factory getCacheDataSourceFactory(String playerLicenseKey);

    public abstract Download getDownload(String id);


}
