/*
 * Generic-based SQL platform for variants 0 to 3, which differ in generated-column rule, upsert
 * writer, feature flags, type mappings, and ORDER BY and LIMIT writers. The constructor stores one
 * generated-column definition in mapper, and the other methods switch on variant at each call,
 * creating new generator objects each time. Variant 3 takes SQL Server's generated-column rule, a
 * BooleanType for code 16 and the key-ordering writer for limited queries. Variant 3 and any
 * higher value share the semicolon-terminated DualSelectMapper upsert and NullableDefaultWriter
 * limits.
 */
package app.sql;

import io.requery.query.function.Function;
import io.requery.query.function.Now;
import io.requery.query.function.Random;
import io.requery.sql.GeneratedColumnDefinition;
import io.requery.sql.Mapping;
import io.requery.sql.VersionColumnDefinition;
import io.requery.sql.gen.Generator;
import io.requery.sql.platform.Generic;
import io.requery.sql.type.NVarCharType;
import io.requery.sql.AutoIncrementColumnDefinition;
import io.requery.sql.gen.LimitGenerator;
import io.requery.sql.platform.H2;
import io.requery.sql.platform.MySQL;
import io.requery.sql.platform.SQLServer;
import io.requery.sql.platform.SQLite;

public final class SqlDialect extends Generic {
    /**
     * Set only in the constructor; generatedColumnDefinition returns it for every variant.
     */
    public final GeneratedColumnDefinition mapper;
    public final int variant;

    public SqlDialect(int variant) {
        this.variant = variant;
        // Variant 2 passes the keyword autoincrement, variant 3 uses SQL Server's definition, and
        // 0, 1 and values above 3 use the default AutoIncrementColumnDefinition.
        if (variant == 2) {
            this.mapper = new AutoIncrementColumnDefinition("autoincrement");
        } else if (variant == 3) {
            this.mapper = new SQLServer().generatedColumnDefinition();
        } else {
            this.mapper = new AutoIncrementColumnDefinition();
        }
    }

    @Override
    public Generator upsertGenerator() {
        switch (this.variant) {
            case 0:
                // Variants 0 to 2 borrow the upsert writer of H2, MySQL and SQLite respectively,
                // from a new platform instance each call.
                return new H2().upsertGenerator();
            case 1:
                return new MySQL().upsertGenerator();
            case 2:
                return new SQLite().upsertGenerator();
            default:
                // The argument is ignored, so this is DualSelectMapper variant 1, which ends the
                // merge with a semicolon.
                return new DualSelectMapper(null);
        }
    }

    @Override
    public boolean supportsIfExists() {
        switch (this.variant) {
            // Only variant 3 reports no IF EXISTS support.
            case 3:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean supportsAddingConstraint() {
        switch (this.variant) {
            // Only variant 2 reports no support for adding constraints, and supportsUpsert below
            // is false only for variant 2 as well.
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean supportsUpsert() {
        switch (this.variant) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public GeneratedColumnDefinition generatedColumnDefinition() {
        switch (this.variant) {
            case 0:
                // These casts match the constructor, since variants 0 to 2 always store an
                // AutoIncrementColumnDefinition.
                return (AutoIncrementColumnDefinition) this.mapper;
            case 1:
                return (AutoIncrementColumnDefinition) this.mapper;
            case 2:
                return (AutoIncrementColumnDefinition) this.mapper;
            default:
                // Variant 3 returns SQL Server's definition; a higher variant returns the default
                // AutoIncrementColumnDefinition stored by the constructor.
                return this.mapper;
        }
    }

    @Override
    public void addMappings(Mapping mapping) {
        switch (this.variant) {
            case 2:
                // Variant 2 registers IntegerType with argument 0 for both long and Long, and
                // aliases date('now') to Now.
                Class<Long> type = long.class; // map long -> INTEGER
                mapping.putType(type, new IntegerType(type, 0));
                mapping.putType(Long.class, new IntegerType(Long.class, 0));

                mapping.aliasFunction(new Function.Name("date('now')", true), Now.class);
                return;
            case 3:
                // Variant 3 replaces type code 16 with BooleanType variant 1, declared as bit and
                // built with type code -7.
                mapping.replaceType(16, new BooleanType(1));

                mapping.aliasFunction(new Function.Name("getutcdate", false), Now.class);
                return;
            case 1:
                // Variant 1 only aliases rand to Random; variant 0 and values above 3 add no
                // mappings.
                mapping.aliasFunction(new Function.Name("rand", false), Random.class);
                return;
        }
    }

    @Override
    public Generator orderByGenerator() {
        switch (this.variant) {
            case 3:
                // Only variant 3 uses KeyAttributeWriter, which adds an ordering to limited
                // queries.
                return new KeyAttributeWriter();
            default:
                return super.orderByGenerator();
        }
    }

    @Override
    public Generator limitGenerator() {
        switch (this.variant) {
            case 0:
                // Variants 0 to 2 each get a new LimitGenerator through createIntegerType; 3 and
                // above get NullableDefaultWriter, which turns a null precision into 0.
                return this.createIntegerType();
            case 1:
                return this.createIntegerType();
            case 2:
                return this.createIntegerType();
            default:
                return new NullableDefaultWriter();
        }
    }

    public LimitGenerator createIntegerType() {
        // Returns a new LimitGenerator on every call; all three branches do the same.
        switch (this.variant) {
            case 0:
                return new LimitGenerator();
            case 1:
                return new LimitGenerator();
            default:
                return new LimitGenerator();

        }
    }
}
