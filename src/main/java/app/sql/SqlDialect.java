package app.sql;

import androidx.appcompat.app.f0_2;

import io.requery.sql.e0_2;
import io.requery.sql.l0_2;

import sqlgen.StatementWriter;

/**
 * variant picks the key generator, the writers, the flags and the type mapping.
 */
public final class SqlDialect extends com.facebook.h_2 {
    public final e0_2 mapper;
    public final int variant;

    public SqlDialect(int variant) {
        super(10);
        this.variant = variant;
        // Variant 2 gets the autoincrement keyword; variants 0 and 1 use the default generator.
        if (variant == 2) {
            this.mapper = new f0_2("autoincrement");
        } else if (variant == 3) {
            this.mapper = new io.reactivex.internal.functions.a_2(null);
        } else {
            this.mapper = new f0_2();
        }
    }

    @Override
    public StatementWriter y() {
        switch (this.variant) {
            case 0:
                return new io.reactivex.internal.functions.a_2();
            case 1:
                return new io.reactivex.internal.functions.a_2((Object) null);
            case 2:
                return new io.reactivex.internal.functions.a_2(21);
            default:
                // A null argument selects the Object constructor, giving DualSelectMapper variant
                // 1, which ends merges with a semicolon.
                return new DualSelectMapper(null);
        }
    }

    @Override
    public boolean z() {
        switch (this.variant) {
            case 3:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean d() {
        switch (this.variant) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean q() {
        switch (this.variant) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public e0_2 f() {
        switch (this.variant) {
            case 0:
                // These casts match the constructor, since variants 0 to 2 always store an f0_2.
                return (f0_2) this.mapper;
            case 1:
                return (f0_2) this.mapper;
            case 2:
                return (f0_2) this.mapper;
            default:
                return this.mapper;
        }
    }

    @Override
    public void x(l0_2 mapping) {
        switch (this.variant) {
            case 2:
                // Both long and Long map to IntegerType, so primitive and boxed fields match.
                Class<Long> type = long.class; // map long -> INTEGER
                mapping.u(type, new IntegerType(type, 0));
                mapping.u(Long.class, new IntegerType(Long.class, 0));

                // Variant 2 uses date('now') as the current-date function.
                mapping.s(new sqlfunc.FunctionName("date('now')", true), sqlfunc.CurrentDateFunction.class);
                return;
            case 3:
                // JDBC BOOLEAN (16) maps to BooleanType variant 1, a bit column of JDBC type -7.
                mapping.p(16, new BooleanType(1));

                mapping.s(new sqlfunc.FunctionName("getutcdate", false), sqlfunc.CurrentDateFunction.class);
                return;
            case 1:
                mapping.s(new sqlfunc.FunctionName("rand", false), sqlfunc.RandomFunction.class);
                // Variant 0 adds no mappings.
                return;
        }
    }

    @Override
    public StatementWriter u() {
        switch (this.variant) {
            case 3:
                // Only variant 3 uses KeyAttributeWriter, which adds a grouping to limited
                // queries.
                return new KeyAttributeWriter();
            default:
                return (StatementWriter) f;
        }
    }

    @Override
    public StatementWriter g() {
        switch (this.variant) {
            case 0:
                return this.createIntegerType();
            case 1:
                return this.createIntegerType();
            case 2:
                return this.createIntegerType();
            default:
                return new NullableDefaultWriter();
        }
    }

    /**
     * Every branch builds the same writer with argument 9.
     */
    public io.reactivex.internal.functions.a_2 createIntegerType() {
        switch (this.variant) {
            case 0:
                return new io.reactivex.internal.functions.a_2(9);
            case 1:
                return new io.reactivex.internal.functions.a_2(9);
            default:
                return new io.reactivex.internal.functions.a_2(9);

        }
    }
}
