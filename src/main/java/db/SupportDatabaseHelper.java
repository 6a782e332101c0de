/*
 * Closeable helper that opens a writable DatabaseConnection and toggles write-ahead logging. Its
 * Factory builds helpers.
 */
package db;

import java.io.Closeable;

public interface SupportDatabaseHelper extends Closeable {

    DatabaseConnection getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    interface Factory {
        SupportDatabaseHelper create(DatabaseConfiguration configuration);
    }
}
