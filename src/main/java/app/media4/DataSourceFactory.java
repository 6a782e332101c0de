package app.media4;

import android.content.Context;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.DataSource;

/**
 * Creates a new AssetDataSource for the stored context on every call; nothing is cached.
 */
public final class DataSourceFactory implements DataSource.Factory {
    public final Context context;

    public DataSourceFactory(Context context) {
        super();
        this.context = context;
    }

    @Override  // androidx.media3.datasource.DataSource$a_2
    public final DataSource createDataSource() {
        return new AssetDataSource(context);
    }
}
