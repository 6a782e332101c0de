/*
 * Merge-statement writer whose output depends on variant. Variant 0 writes the values part as a
 * parenthesised SELECT of the map's keys FROM DUAL, followed by the alias val. Variant 1 keeps the
 * base values and merge text but adds a closing semicolon, and write goes straight to writeMerge.
 * Any other variant behaves as the base class.
 */
package app.sql;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import ads.ima.MergeStatementWriter;
import common.PendingRequest;
import io.requery.sql.gen.Output;

public final class DualSelectMapper extends MergeStatementWriter {
    public int variant = 0;

    public DualSelectMapper(int variant) {
        // The base class always receives 4, whatever the variant.
        super(4);
        this.variant = variant;
    }
    /**
     * The argument is ignored, so this constructor always selects variant 1; SqlDialect builds its
     * upsert writer this way.
     */
    public DualSelectMapper(Object mappingDialect) {
        this(1);
    }

    public DualSelectMapper() {
        this(0);
    }

    @Override
    public void writeValues(Output context, Map entityMap) {
        switch (variant) {
            case 0:
                // SELECT {value} FROM DUAL
                QueryBuilder builder = context.builder();
                builder.openParenthesis();
                builder.keyword(new Keyword[]{Keyword.SELECT});
                Set set = entityMap.keySet();
                // Each key of entityMap is written by a PendingRequest built with this writer, the
                // output and the map.
                PendingRequest appender = new PendingRequest(this, context, entityMap, 15);
                builder.commaSeparated((Collection) set, appender);
                builder.space();
                builder.keyword(new Keyword[]{Keyword.FROM});
                // The text is appended literally, keeping the space before the closing
                // parenthesis.
                builder.append("DUAL ", false);
                builder.closeParenthesis();
                builder.append(" val ", false);
                return;
            default:
                super.writeValues(context, entityMap);
        }
    }

    @Override
    public void writeMerge(Output context, Map map) {
        switch (variant) {
            case 1:
                // The semicolon goes after the full base merge text, so it ends the whole
                // statement.
                super.writeMerge(context, map);
                QueryBuilder builder = context.builder();
                // terminate the statement
                builder.append(";", false);
                return;
            default:
                super.writeMerge(context, map);
                return;
        }
    }

    @Override
    public void write(Output context, Object value) {
        switch (variant) {
            case 1:
                // Variant 1 requires value to be a Map; any other type throws ClassCastException
                // here.
                writeMerge(context, (Map) value);
                break;
            default:
                super.write(context, value);
        }
    }
}
