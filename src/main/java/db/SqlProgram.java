/*
 * Closeable program whose indexed parameters take null, long, string or blob values.
 */
package db;

import java.io.Closeable;

public interface SqlProgram extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

}
