/*
 * Supplies cached-media data sources and stored-download lookups for offline playback, using state
 * that OfflineDownloadFactory and HttpDataSourceProvider keep in static fields. The cache data
 * source factory is built once and kept in HttpDataSourceProvider until
 * OfflineDownloadFactory.destroyAll clears it. Downloads are read from the registry of the
 * singleton that OfflineDownloadFactory creates on demand.
 */
package com.jwplayer.pub.api.offline;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.offline.Download;

import downloads.OfflineComponents;

import storage.DownloadRegistry;
import storage.HttpDataSourceProvider;

public class DefaultOfflineDelegate  extends OfflineDelegate{

    public DefaultOfflineDelegate(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public DataSource.Factory getCacheDataSourceFactory(String playerLicenseKey) {
        Context mApplicationContext = this.mApplicationContext;
        CacheDataSource.Factory cacheDataSourceFactory;
        // Lazily creates the shared cache data source factory once.
        synchronized (HttpDataSourceProvider.class) {
            cacheDataSourceFactory = HttpDataSourceProvider.cacheDataSourceFactory;
            // Holding the class lock keeps two threads from both seeing null and each building a
            // factory; the first caller stores its factory and later callers reuse it.
            if (cacheDataSourceFactory == null) {
                Context applicationContext = mApplicationContext.getApplicationContext();
                DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(applicationContext, HttpDataSourceProvider.getUpstreamFactory());
                SimpleCache cache = HttpDataSourceProvider.getCache(applicationContext);
                // A null cache write sink makes this cache read-only, so data comes from cached
                // downloads or the network but is never written back; FLAG_IGNORE_CACHE_ON_ERROR
                // makes a cache read error fall back to the upstream source.
                cacheDataSourceFactory = new CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setCacheWriteDataSinkFactory(null)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
                HttpDataSourceProvider.cacheDataSourceFactory = cacheDataSourceFactory;
            }
        }
        return cacheDataSourceFactory;
    }

    @Override
    public Download getDownload(String id) {
        OfflineComponents manager =
                (OfflineComponents) OfflineDownloadFactory.getOfflineDownloadManager(mApplicationContext);

        if (manager != null) {
            DownloadRegistry registry = manager.downloadRegistry;
            // Calls loadDownloads on the registry before the lookup, so the id is matched against
            // the downloads it has just loaded.
            registry.loadDownloads();
            return (Download) registry.downloads.get(id);
        }
        return null;
    }
}
