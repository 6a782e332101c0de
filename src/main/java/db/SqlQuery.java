/*
 * Supplies SQL text and binds its own arguments into a given SqlProgram.
 */
package db;

public interface SqlQuery {

    String getSql();

    void bindTo(SqlProgram statement);

}
