package app.layout;

import io.requery.meta.Attribute;
import io.requery.sql.QueryBuilder;

public abstract class LayoutAnalyzers {
    /**
     * Appends each attribute under the "val" alias, as the VALUES list of a merge. Created once at
     * class load; every caller shares this same instance.
     */
    public static final QueryBuilder.Appender analyzer = (builder, value) -> builder.aliasAttribute("val", (Attribute) value);
}
