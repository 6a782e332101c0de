package app.sql;

import io.requery.sql.e0_2;
import io.requery.sql.l0_2;
import io.requery.sql.m1_2;

import java.util.UUID;

import ads.ima.MergeStatementWriter;
import sqlgen.StatementWriter;

/**
 * Variant 0 uses an identity generator, DUAL-based merges and raw UUID columns. Variant 1 uses
 * other writers and bytea and uuid types.
 */
public final class OracleDialect extends com.facebook.h_2 {
    public final io.reactivex.internal.functions.a_2 generator;
    public final StatementWriter typeWriter;
    public final int variant;

    public OracleDialect(int variant) {
        super(10);
        this.variant = variant;
        // Every variant except 1 takes the identity path, which the variant 0 casts below rely on.
        if (variant != 1) {
            this.generator = new IdentityGenerator(5);
            this.typeWriter = new DualSelectMapper();
        } else {
            this.generator = new io.reactivex.internal.functions.a_2(17, 0);
            this.typeWriter = new io.reactivex.internal.functions.a_2(18, 0);
        }
    }

    @Override
    public StatementWriter g() {
        switch (this.variant) {
            case 1:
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
    public boolean e() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean p() {
        switch (this.variant) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public StatementWriter y() {
        switch (this.variant) {
            case 0:
                // This cast holds only because every variant except 1 stores a DualSelectMapper.
                return (MergeStatementWriter) this.typeWriter;
            default:
                return new io.reactivex.internal.functions.a_2(19, 0);
        }
    }

    @Override
    public m1_2 i() {
        switch (this.variant) {
            case 1:
                // The cast relies on variant 1's typeWriter also being an m1_2.
                return (m1_2) this.typeWriter;
            default:
                return (m1_2) this.d;
        }
    }

    @Override
    public e0_2 f() {
        switch (this.variant) {
            case 0:
                return (IdentityGenerator) this.generator;
            default:
                return this.generator;
        }
    }

    @Override
    public void x(l0_2 mapping) {
        switch (this.variant) {
            case 0:
                int binary = -2;
                // Variant 0 stores UUIDs in BINARY and VARBINARY columns through BinaryUuidType
                // variant 1 (raw).
                mapping.p(binary, new BinaryUuidType(binary, 1));
                int varbinary = -3;
                mapping.p(varbinary, new BinaryUuidType(varbinary, 1));

                // BOOLEAN maps to a one-digit number column.
                mapping.p(16, new BooleanType(0));
                // dbms_random.value is the random function and current_date is the current-date
                // function.
                mapping.s(new sqlfunc.FunctionName("dbms_random.value", true), sqlfunc.RandomFunction.class);
                mapping.s(new sqlfunc.FunctionName("current_date", true), sqlfunc.CurrentDateFunction.class);
                return;
            default:
                int binary_ = -2;
                // Binary UUID columns use BinaryUuidType variant 2 (bytea).
                mapping.p(binary_, new BinaryUuidType(binary_, 2));
                int varbinary_ = -3;
                mapping.p(varbinary_, new BinaryUuidType(varbinary_, 2));

                mapping.p(-9, new sqltype.NVarcharType(9));

                // The UUID class itself maps to the native uuid type through variant 3.
                mapping.u(UUID.class, new BinaryUuidType());
                return;
        }
    }
}
