/*
 * Generic-based SQL platform whose type mappings and feature flags depend on variant. Generated
 * columns in prepared statements are always off and upsert is always on. Variant 1 uses a fresh
 * LimitGenerator. Variant 0 reports no IF EXISTS support, maps the two binary codes to
 * BinaryUuidType variant 0, replaces code -9 with NVarCharType and aliases current_date to Now.
 * Every other variant only aliases rand to Random.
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
import io.requery.sql.gen.LimitGenerator;


public final class MappingDialect extends Generic {
    public final int variant;

    public MappingDialect(int variant) {
        this.variant = variant;
    }

    @Override
    public boolean supportsGeneratedColumnsInPrepareStatement() {
        switch (this.variant) {
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean supportsUpsert() {
        switch (this.variant) {
            case 1:
                return true;
            default:
                return true;
        }
    }

    @Override
    public Generator limitGenerator() {
        switch (this.variant) {
            case 1:
                return new LimitGenerator();
            default:
                return super.limitGenerator();
        }
    }

    @Override
    public boolean supportsIfExists() {
        // Only variant 0 reports no IF EXISTS support.
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void addMappings(Mapping mapping) {
        switch (this.variant) {
            case 0:
                int varbinary = -3;
                // BinaryUuidType variant 0 accepts only codes -3 and -2 in getIdentifier, which
                // are exactly the two codes registered here.
                mapping.replaceType(varbinary, new BinaryUuidType(varbinary, 0));
                int binary = -2;
                mapping.replaceType(binary, new BinaryUuidType(binary, 0));

                mapping.replaceType(-9, new NVarCharType());
                mapping.aliasFunction(new Function.Name("current_date", true), Now.class);
                return;
            default:
                mapping.aliasFunction(new Function.Name("rand", false), Random.class);
                return;
        }
    }
}
