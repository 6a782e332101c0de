package app.sql;

import io.requery.sql.Keyword;
import io.requery.sql.v0_2;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import ads.ima.MergeStatementWriter;
import common.PendingRequest;
import sqlgen.StatementContext;

/**
 * Variant 0 writes values as a SELECT from DUAL; variant 1 ends the merge with a semicolon.
 */
public final class DualSelectMapper extends MergeStatementWriter {
    public int variant = 0;

    public DualSelectMapper(int variant) {
        super(4);
        this.variant = variant;
    }
    public DualSelectMapper(Object mappingDialect) {
        // The argument is ignored; any object, including null, gives variant 1.
        this(1);
    }

    public DualSelectMapper() {
        this(0);
    }

    @Override
    public void writeValues(StatementContext context, Map entityMap) {
        switch (variant) {
            case 0:
                // SELECT {value} FROM DUAL
                v0_2 builder = context.builder();
                builder.l();
                builder.k(new Keyword[]{Keyword.SELECT});
                Set set = entityMap.keySet();
                PendingRequest appender = new PendingRequest(this, context, entityMap, 15);
                builder.h((Collection) set, appender);
                builder.m();
                builder.k(new Keyword[]{Keyword.FROM});
                builder.c("DUAL ", false);
                builder.e();
                // The alias follows the closing bracket and names the derived table.
                builder.c(" val ", false);
                return;
            default:
                super.writeValues(context, entityMap);
        }
    }

    @Override
    public void writeMerge(StatementContext context, Map map) {
        switch (variant) {
            case 1:
                // The semicolon is added after the base merge text, so it ends the statement.
                super.writeMerge(context, map);
                v0_2 builder = context.builder();
                // terminate the statement
                builder.c(";", false);
                return;
            default:
                super.writeMerge(context, map);
                return;
        }
    }

    @Override
    public void write(StatementContext context, Object value) {
        switch (variant) {
            case 1:
                // Variant 1 treats every value as a Map; anything else throws ClassCastException.
                writeMerge(context, (Map) value);
                break;
            default:
                super.write(context, value);
        }
    }
}
