/*
 * Mutable settings object passed to SupportDatabaseHelper.Factory.create to build a helper.
 */
package db;

import android.content.Context;

public final class DatabaseConfiguration {

    public Context context;
    public String databaseName;
    public boolean allowDataLoss;
    public androidx.media3.extractor.mp4.c_2 configuration;
}
