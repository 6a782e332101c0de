package app.sql;

import io.requery.sql.l0_2;

import sqlgen.StatementWriter;

/**
 * variant 0 maps binary UUID columns and current_date; other variants add rand instead.
 */
public final class MappingDialect extends com.facebook.h_2 {
    public final int variant;

    public MappingDialect(int variant) {
        super(10);
        this.variant = variant;
    }

    @Override
    public boolean s() {
        switch (this.variant) {
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean q() {
        switch (this.variant) {
            case 1:
                return true;
            default:
                return true;
        }
    }

    @Override
    public StatementWriter g() {
        switch (this.variant) {
            case 1:
                // Variant 1 builds a new writer on each call; the others reuse the inherited one.
                return new io.reactivex.internal.functions.a_2(9);
            default:
                return (io.reactivex.internal.functions.a_2) this.c;
        }
    }

    @Override
    public boolean z() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void x(l0_2 mapping) {
        switch (this.variant) {
            case 0:
                int varbinary = -3;
                // Both VARBINARY and BINARY get a variant 0 UUID type, so either column kind maps.
                mapping.p(varbinary, new BinaryUuidType(varbinary, 0));
                int binary = -2;
                mapping.p(binary, new BinaryUuidType(binary, 0));

                // -9 is JDBC NVARCHAR.
                mapping.p(-9, new sqltype.NVarcharType(9));
                mapping.s(new sqlfunc.FunctionName("current_date", true), sqlfunc.CurrentDateFunction.class);
                return;
            default:
                mapping.s(new sqlfunc.FunctionName("rand", false), sqlfunc.RandomFunction.class);
                return;
        }
    }
}
