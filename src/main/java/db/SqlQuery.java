package db;

import framework.FrameworkProgram;

/**
 * The text from getSql and the bindings in bindTo must agree on placeholder order.
 */
public interface SqlQuery {

    String getSql();

    void bindTo(FrameworkProgram statement);

}
