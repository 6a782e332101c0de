/*
 * Column-generation rule that appends GENERATED ALWAYS AS IDENTITY with START WITH 1 and INCREMENT
 * BY 1 in parentheses, followed by a space. The attribute is not used, so every generated column
 * gets the same sequence settings.
 */
package app.sql;

import io.requery.meta.Attribute;
import io.requery.sql.IdentityColumnDefinition;
import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

public final class IdentityGenerator extends IdentityColumnDefinition {
    @Override
    public void appendGeneratedSequence(QueryBuilder builder, Attribute attribute) {
        // GENERATED ALWAYS AS IDENTITY(START WITH 1 INCREMENT BY 1)
        builder.keyword(new Keyword[]{Keyword.GENERATED, Keyword.ALWAYS, Keyword.AS, Keyword.IDENTITY});
        builder.openParenthesis(); // (
        builder.keyword(new Keyword[]{Keyword.START, Keyword.WITH});
        builder.append(1, true);
        builder.keyword(new Keyword[]{Keyword.INCREMENT, Keyword.BY});
        builder.append(1, true);
        builder.closeParenthesis(); // )
        builder.space();
    }

    /**
     * The version argument is ignored; OracleDialect passes 5.
     */
    public IdentityGenerator(int version) {
        super();
    }
}
