/*
 * Generic-based SQL platform whose behaviour depends on variant. The constructor chooses generator
 * and typeWriter once. Variant 1 takes PostgreSQL's generated-column and version-column rules, and
 * any other value gets an IdentityGenerator and a DUAL-based merge writer. The other methods
 * switch on variant at each call, and some cast typeWriter or generator back. Those casts hold
 * only while each method's branches stay in step with the constructor's choice.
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
import io.requery.sql.platform.PostgresSQL;

import java.util.UUID;

import ads.ima.MergeStatementWriter;

public final class OracleDialect extends Generic {
    /**
     * IdentityGenerator unless variant is 1, which uses PostgreSQL's generated-column definition.
     */
    public final GeneratedColumnDefinition generator;
    /**
     * Typed as Object because it holds either a DualSelectMapper or PostgreSQL's version-column
     * definition; upsertGenerator and versionColumnDefinition cast it back.
     */
    public final Object typeWriter;
    public final int variant;

    public OracleDialect(int variant) {
        this.variant = variant;
        // Only variant 1 takes the PostgreSQL parts; 0, 2 and any other value take the identity
        // and DUAL parts.
        if (variant != 1) {
            this.generator = new IdentityGenerator(5);
            this.typeWriter = new DualSelectMapper();
        } else {
            // A separate PostgresSQL instance is created for each definition; upsertGenerator also
            // creates a new one on each call for variants other than 0.
            this.generator = new PostgresSQL().generatedColumnDefinition();
            this.typeWriter = new PostgresSQL().versionColumnDefinition();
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
        switch (this.variant) {
            // Variant 0 reports no support for IF EXISTS or for ON UPDATE CASCADE; the other
            // variants report both.
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean supportsOnUpdateCascade() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean supportsInlineForeignKeyReference() {
        switch (this.variant) {
            // Only variant 1 writes foreign key references inline.
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Generator upsertGenerator() {
        switch (this.variant) {
            case 0:
                // The cast holds for variant 0 because the constructor stored a variant-0
                // DualSelectMapper, which writes the SELECT FROM DUAL values.
                return (MergeStatementWriter) this.typeWriter;
            default:
                return new PostgresSQL().upsertGenerator();
        }
    }

    @Override
    public VersionColumnDefinition versionColumnDefinition() {
        switch (this.variant) {
            case 1:
                // The cast relies on variant 1's typeWriter being a VersionColumnDefinition.
                return (VersionColumnDefinition) this.typeWriter;
            default:
                return super.versionColumnDefinition();
        }
    }

    @Override
    public GeneratedColumnDefinition generatedColumnDefinition() {
        switch (this.variant) {
            case 0:
                // The cast holds for variant 0 because the constructor stored an
                // IdentityGenerator; other variants return the stored definition unchanged.
                return (IdentityGenerator) this.generator;
            default:
                return this.generator;
        }
    }

    @Override
    public void addMappings(Mapping mapping) {
        switch (this.variant) {
            case 0:
                int binary = -2;
                // Variant 0 maps both binary codes to BinaryUuidType variant 1, named raw, and
                // replaces code 16 with BooleanType variant 0, declared as number of length 1.
                mapping.replaceType(binary, new BinaryUuidType(binary, 1));
                int varbinary = -3;
                mapping.replaceType(varbinary, new BinaryUuidType(varbinary, 1));

                mapping.replaceType(16, new BooleanType(0));
                mapping.aliasFunction(new Function.Name("dbms_random.value", true), Random.class);
                mapping.aliasFunction(new Function.Name("current_date", true), Now.class);
                return;
            default:
                int binary_ = -2;
                // Other variants map the binary codes to BinaryUuidType variant 2, named bytea,
                // and register the no-argument BinaryUuidType for UUID, which reads and writes
                // UUID objects directly.
                mapping.replaceType(binary_, new BinaryUuidType(binary_, 2));
                int varbinary_ = -3;
                mapping.replaceType(varbinary_, new BinaryUuidType(varbinary_, 2));

                mapping.replaceType(-9, new NVarCharType());

                mapping.putType(UUID.class, new BinaryUuidType());
                return;
        }
    }
}
