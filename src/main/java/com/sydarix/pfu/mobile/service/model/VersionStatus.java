/*
 * Holds two Boolean flags, suggestUpdate and forceUpdate, and a suggestedVersion string as a
 * Jackson-mapped model on top of BaseObject. It is filled either through chained setters after the
 * no-argument constructor or through builder(), which copies its collected values into a new
 * object at build(). equals, hashCode and toString cover BaseObject's part first and then these
 * three fields in declaration order.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import compose.ComposeUpdater;

import annotations.typed.TypeParameterTarget;

@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
public class VersionStatus extends BaseObject {

    /**
     * Each flag can be true, false or null, and nothing here ties the two together, so a status
     * with forceUpdate true and suggestUpdate false can exist and must be handled by whoever reads
     * it.
     */
    @ExposedField
    @JsonProperty
    private Boolean suggestUpdate;
    @ExposedField
    @JsonProperty
    private Boolean forceUpdate;
    @ExposedField
    @JsonProperty
    private String suggestedVersion;

    /**
     * The private constructor makes builder() the entry point, and self() returning this lets the
     * abstract builder's setters resolve to this concrete type.
     */
    public static final class VersionStatusBuilderImpl extends VersionStatusBuilder<VersionStatus, VersionStatusBuilderImpl> {
        private VersionStatusBuilderImpl() {
        }

        @Override
        public VersionStatusBuilderImpl self() {
            return this;
        }

        @Override
        public VersionStatus build() {
            return new VersionStatus(this);
        }
    }

    /**
     * B is the builder's own type, letting subclass builders chain these setters with
     * BaseObjectBuilder's without casts; all three fields start null.
     */
    public abstract static class VersionStatusBuilder<C extends VersionStatus, B extends VersionStatus.VersionStatusBuilder<C,B>>
            extends BaseObject.BaseObjectBuilder<C,B> {
        private Boolean forceUpdate;
        private Boolean suggestUpdate;
        private String suggestedVersion;

        @Override
        public abstract C build();

        public B forceUpdate(Boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return self();
        }

        @Override
        public abstract B self();

        /**
         * builder().suggestUpdate(true).suggestedVersion(v).build() leaves forceUpdate null, not
         * false.
         */
        public B suggestUpdate(Boolean suggestUpdate) {
            this.suggestUpdate = suggestUpdate;
            return self();
        }

        public B suggestedVersion(String suggestedVersion) {
            this.suggestedVersion = suggestedVersion;
            return self();
        }

        @Override
        public String toString() {
            // The suggestedVersion value and the closing parenthesis are handed to
            // ComposeUpdater.appendAndBuild, whose result is returned; the rest is appended here.
            return ComposeUpdater.appendAndBuild(new StringBuilder("VersionStatus.VersionStatusBuilder(super=").append(super.toString())
                    .append(", suggestUpdate=").append(this.suggestUpdate).append(", forceUpdate=").append(this.forceUpdate)
                    .append(", suggestedVersion="), this.suggestedVersion, ")");
        }
    }

    /**
     * Empty instance for Jackson or for filling through setters.
     */
    public VersionStatus() {
        this.suggestUpdate = null;
        this.forceUpdate = null;
        this.suggestedVersion = null;
    }

    /**
     * Parent constructor first, then the three values copied from the builder; the builder stays
     * usable for further objects.
     */
    public VersionStatus(VersionStatusBuilder<?,?> builder) {
        super(builder);
        this.suggestUpdate = builder.suggestUpdate;
        this.forceUpdate = builder.forceUpdate;
        this.suggestedVersion = builder.suggestedVersion;
    }

    /**
     * Returns the force update flag.
     *
     * @return the flag
     */
    public Boolean getForceUpdate() {
        return this.forceUpdate;
    }

    /**
     * Returns the suggest update flag.
     *
     * @return the flag
     */
    public Boolean getSuggestUpdate() {
        return this.suggestUpdate;
    }

    /**
     * Returns the suggested version.
     *
     * @return the version
     */
    public String getSuggestedVersion() {
        return this.suggestedVersion;
    }

    /**
     * Sets the forced update flag.
     *
     * @param forceUpdate the flag
     */
    public VersionStatus setForceUpdate(Boolean forceUpdate) {
        // Returns this so updates can be chained.
        this.forceUpdate = forceUpdate;
        return this;
    }

    /**
     * Sets the suggested update flag.
     *
     * @param suggestUpdate the flag
     */
    public VersionStatus setSuggestUpdate(Boolean suggestUpdate) {
        this.suggestUpdate = suggestUpdate;
        return this;
    }

    /**
     * Sets the suggested version.
     *
     * @param suggestedVersion the version
     */
    public VersionStatus setSuggestedVersion(String suggestedVersion) {
        this.suggestedVersion = suggestedVersion;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Same canEqual sequence as the other models: a subclass overriding canEqual can refuse
        // equality with a plain VersionStatus both ways, and a null field equals only null.
        if (o == this) return true;
        if (!(o instanceof VersionStatus)) return false;
        final VersionStatus other = (VersionStatus) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$suggestUpdate = this.getSuggestUpdate();
        final Object other$suggestUpdate = other.getSuggestUpdate();
        if (this$suggestUpdate == null ? other$suggestUpdate != null : !this$suggestUpdate.equals(other$suggestUpdate)) return false;
        final Object this$forceUpdate = this.getForceUpdate();
        final Object other$forceUpdate = other.getForceUpdate();
        if (this$forceUpdate == null ? other$forceUpdate != null : !this$forceUpdate.equals(other$forceUpdate)) return false;
        final Object this$suggestedVersion = this.getSuggestedVersion();
        final Object other$suggestedVersion = other.getSuggestedVersion();
        if (this$suggestedVersion == null ? other$suggestedVersion != null : !this$suggestedVersion.equals(other$suggestedVersion)) return false;
        return true;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof VersionStatus;
    }

    @Override
    public int hashCode() {
        // With a parent hash of 0: suggestUpdate TRUE gives 1231, forceUpdate null gives
        // 1231*59+43 = 72672, suggestedVersion null gives 72672*59+43 = 4287691; FALSE would start
        // from 1237, so true, false and null each hash differently.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $suggestUpdate = this.getSuggestUpdate();
        result = result * PRIME + ($suggestUpdate == null ? 43 : $suggestUpdate.hashCode());
        final Object $forceUpdate = this.getForceUpdate();
        result = result * PRIME + ($forceUpdate == null ? 43 : $forceUpdate.hashCode());
        final Object $suggestedVersion = this.getSuggestedVersion();
        result = result * PRIME + ($suggestedVersion == null ? 43 : $suggestedVersion.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Reads through the getters and prints null for unset fields.
        return "VersionStatus(super=" + super.toString() + ", suggestUpdate=" + this.getSuggestUpdate() + ", forceUpdate=" + this.getForceUpdate() + ", suggestedVersion=" + this.getSuggestedVersion() + ")";
    }

    /**
     * Returns the abstract builder backed by VersionStatusBuilderImpl, so build() yields a plain
     * VersionStatus.
     */
    public static VersionStatus.VersionStatusBuilder<?,?> builder() {
        return new VersionStatus.VersionStatusBuilderImpl();
    }
}
