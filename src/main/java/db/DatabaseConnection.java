/*
 * Closeable connection contract offering transaction calls, statement compilation, raw SQL
 * execution, and queries that bind their own arguments.
 */
package db;

import android.database.Cursor;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {

    boolean isOpen();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean isInTransaction();

    SqlStatement compileStatement(String statement);

    void execSql(String sql);

    Cursor query(SqlQuery query);

}
