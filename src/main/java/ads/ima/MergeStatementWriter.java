/*
 * Serves two roles chosen by constructor: a holder whose value prefixes log lines, and a requery
 * Generator that turns a map of expressions into an SQL MERGE statement. For the string
 * constructors the type decides how the input is stored. For SQL, write casts its argument to a
 * Map and calls writeMerge, which finds the target table, writes the USING source through
 * writeValues, then the ON, UPDATE and INSERT clauses into the same QueryBuilder.
 */
package ads.ima;

import android.text.TextUtils;
import android.util.Log;

import io.requery.query.ExpressionType;
import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class MergeStatementWriter implements io.requery.sql.gen.Generator {
    public String value;
    public int type;

    public MergeStatementWriter(String s) throws UnsupportedEncodingException {
        this(s, 0);
    }

    /**
     * Type 1 prefixes the text with the process UID and PID, type 5 stores it unchanged, and every
     * other type URL-decodes it as UTF-8; if decoding fails a warning is logged and value is set
     * to an empty string, so the exception never reaches the caller. Example: type 0 with "a%3D1"
     * stores "a=1".
     */
    public MergeStatementWriter(String s, int i) throws UnsupportedEncodingException {
        this.type = i;
        if (type != 1) {
            if (type != 5) {
                try {
                    this.value = URLDecoder.decode(s, "UTF-8");
                    return;
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    Pattern pattern = CustParamsPattern.PATTERN;
                    Log.w("c", "Error decoding cust_params from ad tag url", e);
                    this.value = "";
                    return;
                }
            }
            this.value = s;
            return;
        }
        this.value = ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").concat(s);
    }

    /**
     * Other types leave value null; type 4 sets it to "val", the same alias the SQL methods write.
     */
    public MergeStatementWriter(int i) {
        this.type = i;
        if (type != 4) {
            return;
        }
        this.value = "val";
    }

    /**
     * Formatting happens only when arguments are given, so a message with a stray '%' and no
     * arguments passes through untouched; Locale.US keeps number output independent of the device
     * locale. Example: "%d" with argument "x" throws IllegalFormatException, is logged, and
     * becomes "%d [x]".
     */
    public static String formatMessage(String str, String str2, Object... objArr) {
        if (objArr.length > 0) {
            try {
                str2 = String.format(Locale.US, str2, objArr);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(str2), e);
                str2 = str2 + " [" + TextUtils.join(", ", objArr) + "]";
            }
        }
        return compose.ComposeUpdater.concat(str, " : ", str2);
    }

    /**
     * Writes the USING source as a parenthesized VALUES row aliased val, with the map's keys as
     * its column names, so the ON and SET clauses in writeMerge can refer to val.column. Each
     * value is written by the PendingRequest callback.
     */
    public void writeValues(io.requery.sql.gen.Output context, Map map) {
        QueryBuilder builder = context.builder();
        builder.openParenthesis();
        builder.keyword(Keyword.VALUES);
        builder.openParenthesis();
        builder.commaSeparated(map.keySet(), new common.PendingRequest(this, context, map, 12));
        builder.closeParenthesis();
        builder.closeParenthesis();
        builder.space();
        builder.keyword(Keyword.AS);
        builder.append("val", false);
        builder.openParenthesis();
        builder.commaSeparatedExpressions(map.keySet());
        builder.closeParenthesis();
        builder.space();
    }

    public void writeMerge(io.requery.sql.gen.Output context, Map map) {
        QueryBuilder builder = context.builder();
        io.requery.meta.Type table = null;
        // The table comes from the first key that is an attribute; a map with no attribute key,
        // including an empty map, ends in IllegalStateException.
        Iterator it = map.keySet().iterator();
        while (true) {
            if (it.hasNext()) {
                io.requery.query.Expression expression = (io.requery.query.Expression) it.next();
                if (expression.getExpressionType() == ExpressionType.ATTRIBUTE) {
                    table = ((io.requery.meta.Attribute) expression).getDeclaringType();
                    break;
                }
            } else {
                break;
            }
        }
        if (table != null) {
            builder.keyword(Keyword.MERGE);
            builder.keyword(Keyword.INTO);
            builder.tableName(table.getName());
            builder.keyword(Keyword.USING);
            writeValues(context, map);
            builder.keyword(Keyword.ON);
            builder.openParenthesis();
            Set matchAttributes = table.getKeyAttributes();
            // Each match column is written roughly as table.column = val.column, joined by AND, so
            // key id gives ON (T.id = val.id).
            int i = 0;
            // When the table has no key attributes, every table attribute becomes part of the match condition.
            Iterator it2 = (matchAttributes.isEmpty() ? table.getAttributes() : matchAttributes).iterator();
            while (it2.hasNext()) {
                io.requery.meta.Attribute attribute = (io.requery.meta.Attribute) it2.next();
                if (i > 0) {
                    builder.keyword(Keyword.AND);
                }
                builder.aliasAttribute(table.getName(), attribute);
                builder.append(" = ", false);
                builder.aliasAttribute("val", attribute);
                i++;
            }
            builder.closeParenthesis();
            builder.space();
            // The LinkedHashSet keeps map key order and drops duplicates. Key attributes are left out
            // of the UPDATE SET list.
            LinkedHashSet<io.requery.meta.Attribute> linkedHashSet = new LinkedHashSet<>();
            for (io.requery.query.Expression expression2 : (Set<io.requery.query.Expression>) map.keySet()) {
                if (expression2.getExpressionType() == ExpressionType.ATTRIBUTE) {
                    io.requery.meta.Attribute attribute2 = (io.requery.meta.Attribute) expression2;
                    if (!attribute2.isKey()) {
                        linkedHashSet.add(attribute2);
                    }
                }
            }
            // If every attribute in the map is a key, nothing is written after SET.
            builder.keyword(Keyword.WHEN, Keyword.MATCHED, Keyword.THEN, Keyword.UPDATE, Keyword.SET);
            int i1 = 0;
            for (io.requery.meta.Attribute attribute3 : linkedHashSet) {
                if (i1 > 0) {
                    builder.comma();
                }
                builder.attribute(attribute3);
                builder.append(" = val." + attribute3.getName(), false);
                i1++;
            }
            builder.space();
            // The insert lists every map key, key attributes included, and its values go through
            // LayoutAnalyzers.analyzer rather than the callback writeValues uses.
            builder.keyword(Keyword.WHEN, Keyword.NOT, Keyword.MATCHED, Keyword.THEN, Keyword.INSERT);
            builder.openParenthesis();
            builder.commaSeparatedExpressions(map.keySet());
            builder.closeParenthesis();
            builder.space();
            builder.keyword(Keyword.VALUES);
            builder.openParenthesis();
            builder.commaSeparated(map.keySet(), app.layout.LayoutAnalyzers.analyzer);
            builder.closeParenthesis();
            return;
        }
        throw new IllegalStateException();
    }

    public final void logInfo(String str, Object... objArr) {
        // Level 4 is Log.INFO, so the message is neither formatted nor logged unless INFO is
        // enabled for the PlayCore tag.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(this.value, str, objArr));
        }
    }

    @Override
    public void write(io.requery.sql.gen.Output context, Object obj) {
        writeMerge(context, (Map) obj);
    }

    @Override
    public final String toString() {
        // Only type 5 returns the stored text; other types fall back to Object.toString.
        switch (this.type) {
            case 5:
                return this.value;
            default:
                return super.toString();
        }
    }
}
