package app.sql;

import io.requery.sql.Keyword;
import io.requery.sql.v0_2;

/**
 * Writes an identity clause for generated keys.
 */
public final class IdentityGenerator extends io.reactivex.internal.functions.a_2 {
    @Override
    public void f(v0_2 builder) {
        // GENERATED ALWAYS AS IDENTITY(START WITH 1 INCREMENT BY 1)
        builder.k(new Keyword[]{Keyword.GENERATED, Keyword.ALWAYS, Keyword.AS, Keyword.IDENTITY});
        builder.l(); // (
        builder.k(new Keyword[]{Keyword.START, Keyword.WITH});
        // Start and step are both 1, so keys run 1, 2, 3 and so on.
        builder.c(1, true);
        builder.k(new Keyword[]{Keyword.INCREMENT, Keyword.BY});
        builder.c(1, true);
        builder.e(); // )
        builder.m();
    }

    public IdentityGenerator(int version) {
        super(version);
    }
}
