/*
 * Lazily created static instances of the database provider, the download cache and the HTTP data
 * source factory, each guarded by the class lock so concurrent first calls make only one. getCache
 * builds on getDatabaseProvider, and both hold the application context, never the caller's.
 */
package storage;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

/**
 * The offline downloads' shared parts: the cache that holds them, its database and the HTTP
 * source they are fetched from. Each is made once, on first use.
 */
public final class HttpDataSourceProvider {
    public static SimpleCache cache;
    public static CacheDataSource.Factory cacheDataSourceFactory;
    private static DatabaseProvider databaseProvider;
    private static DataSource.Factory upstreamFactory;

    private HttpDataSourceProvider() {
    }

    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            // The application context lets this static outlive any Activity passed in.
            databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
        }
        return databaseProvider;
    }

    /** The download cache, in the app's files folder; downloads are never evicted. */
    public static synchronized SimpleCache getCache(Context context) {
        // Media3 allows only one SimpleCache per folder at a time, so the instance is kept and
        // reused.
        if (cache == null) {
            File folder = new File(context.getApplicationContext().getFilesDir(), "downloads");
            // getDatabaseProvider takes the same class lock, which this thread already holds.
            cache = new SimpleCache(folder, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return cache;
    }

    public static synchronized DataSource.Factory getUpstreamFactory() {
        if (upstreamFactory == null) {
            upstreamFactory = new DefaultHttpDataSource.Factory();
        }
        return upstreamFactory;
    }
}
