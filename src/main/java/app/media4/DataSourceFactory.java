package app.media4;

import android.content.Context;

import androidx.media3.datasource.b_2;
import androidx.media3.datasource.i_2;

/**
 * Creates a new b_2 for the stored context on every call; nothing is cached.
 */
public final class DataSourceFactory implements i_2.a_2 {
    public final Context context;

    public DataSourceFactory(Context context) {
        super();
        this.context = context;
    }

    @Override  // androidx.media3.datasource.i_2$a_2
    public final i_2 createDataSource() {
        return new b_2(context);
    }
}
