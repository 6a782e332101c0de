/*
 * Adds insert execution returning a long and update/delete execution returning an int.
 */
package db;

public interface SqlStatement extends SqlProgram {

    long executeInsert();

    int executeUpdateDelete();

}
