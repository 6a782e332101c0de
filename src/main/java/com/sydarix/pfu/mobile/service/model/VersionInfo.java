/*
 * Holds version data for an application on a platform: a name, a platform, minimum and target
 * version strings, a major OS version string and an active flag, mapped to JSON by Jackson on top
 * of BaseObject. Instances come either from the no-argument constructor followed by chained
 * setters, or from builder(), whose builder collects the values and copies them into a new object
 * at build(). equals and hashCode first defer to BaseObject and then compare the six fields in one
 * fixed order, so a new field has to be added to both together.
 */
package com.sydarix.pfu.mobile.service.model;

import compose.ComposeUpdater;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import annotations.typed.TypeParameterTarget;

@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
public class VersionInfo extends BaseObject {

    /**
     * Every field is a String or a Boolean wrapper and may be null; equals, hashCode and toString
     * treat null as an ordinary value instead of failing.
     */
    @ExposedField
    @JsonProperty
    private String appName;
    @ExposedField
    @JsonProperty
    private String platform;
    @ExposedField
    @JsonProperty
    private String minimum;
    @ExposedField
    @JsonProperty
    private String target;
    @ExposedField
    @JsonProperty
    private String majorOSVersion;
    /**
     * Boolean rather than boolean, so a JSON document without this field leaves it null instead of
     * false; a caller that unboxes it without a null check gets a NullPointerException.
     */
    @ExposedField
    @JsonProperty
    private Boolean active;

    /**
     * The only concrete builder: its private constructor means callers reach it through builder(),
     * and self() returning this lets the abstract builder's setters return this exact type for
     * chaining.
     */
    public static final class VersionInfoBuilderImpl extends VersionInfoBuilder<VersionInfo, VersionInfoBuilderImpl> {
        private VersionInfoBuilderImpl() {
        }

        @Override
        public VersionInfoBuilderImpl self() {
            return this;
        }

        @Override
        public VersionInfo build() {
            return new VersionInfo(this);
        }
    }

    /**
     * Self-typed builder: C is the product and B the builder itself, so a subclass builder's
     * setters keep returning the subclass type and one chain can mix these setters with those
     * inherited from BaseObjectBuilder. Its fields stay null until set.
     */
    public abstract static class VersionInfoBuilder<C extends VersionInfo, B extends VersionInfo.VersionInfoBuilder<C,B>>
            extends BaseObject.BaseObjectBuilder<C,B> {
        private Boolean active;
        private String appName;
        private String majorOSVersion;
        private String minimum;
        private String platform;
        private String target;

        /**
         * Each setter stores its value and returns self(), so
         * builder().appName(a).active(true).build() yields platform, minimum, target and
         * majorOSVersion as null.
         */
        public B active(Boolean active) {
            this.active = active;
            return self();
        }

        public B appName(String appName) {
            this.appName = appName;
            return self();
        }

        @Override
        public abstract C build();

        public B majorOSVersion(String majorOSVersion) {
            this.majorOSVersion = majorOSVersion;
            return self();
        }

        public B minimum(String minimum) {
            this.minimum = minimum;
            return self();
        }

        public B platform(String platform) {
            this.platform = platform;
            return self();
        }

        @Override
        public abstract B self();

        public B target(String target) {
            this.target = target;
            return self();
        }

        @Override
        public String toString() {
            // Everything up to the label of the last field is appended here; that field's value
            // and the closing parenthesis go to ComposeUpdater.appendAndBuild, whose result is the
            // returned text.
            return ComposeUpdater.appendAndBuild(new StringBuilder("VersionInfo.VersionInfoBuilder(super=").append(super.toString())
                    .append(", appName=").append(this.appName).append(", platform=").append(this.platform).append(", minimum=")
                    .append(this.minimum).append(", target=").append(this.target).append(", majorOSVersion=")
                    .append(this.majorOSVersion).append(", active="), this.active, ")");
        }
    }

    /**
     * Leaves every field null, giving Jackson and plain callers an empty instance to fill through
     * setters or field mapping.
     */
    public VersionInfo() {
        this.appName = null;
        this.platform = null;
        this.minimum = null;
        this.target = null;
        this.majorOSVersion = null;
        this.active = null;
    }

    /**
     * The parent constructor runs first on the same builder, then the six values are copied; later
     * builder calls do not change this instance, and one builder can build several objects with
     * the same values.
     */
    public VersionInfo(VersionInfoBuilder<?,?> builder) {
        super(builder);
        this.appName = builder.appName;
        this.platform = builder.platform;
        this.minimum = builder.minimum;
        this.target = builder.target;
        this.majorOSVersion = builder.majorOSVersion;
        this.active = builder.active;
    }

    /**
     * Returns the active flag.
     *
     * @return the flag
     */
    public Boolean getActive() {
        return this.active;
    }

    /**
     * Returns the application name.
     *
     * @return the name
     */
    public String getAppName() {
        return this.appName;
    }

    /**
     * Returns the major OS version
     *
     * @return the version
     */
    public String getMajorOSVersion() {
        return this.majorOSVersion;
    }

    /**
     * Returns the minimum version.
     *
     * @return the version
     */
    public String getMinimum() {
        return this.minimum;
    }

    /**
     * Returns the platform.
     *
     * @return the platform
     */
    public String getPlatform() {
        return this.platform;
    }

    /**
     * Returns the target version.
     *
     * @return the version
     */
    public String getTarget() {
        return this.target;
    }

    /**
     * Sets the active flag.
     *
     * @param active the flag
     */
    public VersionInfo setActive(Boolean active) {
        // Setters return this rather than void so updates chain, e.g. new
        // VersionInfo().setPlatform(p).setActive(false).
        this.active = active;
        return this;
    }

    /**
     * Sets the application name.
     *
     * @param appName the name
     */
    public VersionInfo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * Sets the major OS version.
     *
     * @param majorOSVersion the version
     */
    public VersionInfo setMajorOSVersion(String majorOSVersion) {
        this.majorOSVersion = majorOSVersion;
        return this;
    }

    /**
     * Sets the minimum version.
     *
     * @param minimum the version
     */
    public VersionInfo setMinimum(String minimum) {
        this.minimum = minimum;
        return this;
    }

    /**
     * Sets the platform.
     *
     * @param platform the platform
     */
    public VersionInfo setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Sets the target version.
     *
     * @param target the version
     */
    public VersionInfo setTarget(String target) {
        this.target = target;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Checks run as identity, type, then canEqual on the other object, so a subclass
        // overriding canEqual can refuse equality with a plain VersionInfo in both directions;
        // only then come BaseObject state and each field, where two nulls count as equal.
        if (o == this) return true;
        if (!(o instanceof VersionInfo)) return false;
        final VersionInfo other = (VersionInfo) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) return false;
        final Object this$platform = this.getPlatform();
        final Object other$platform = other.getPlatform();
        if (this$platform == null ? other$platform != null : !this$platform.equals(other$platform)) return false;
        final Object this$minimum = this.getMinimum();
        final Object other$minimum = other.getMinimum();
        if (this$minimum == null ? other$minimum != null : !this$minimum.equals(other$minimum)) return false;
        final Object this$target = this.getTarget();
        final Object other$target = other.getTarget();
        if (this$target == null ? other$target != null : !this$target.equals(other$target)) return false;
        final Object this$majorOSVersion = this.getMajorOSVersion();
        final Object other$majorOSVersion = other.getMajorOSVersion();
        if (this$majorOSVersion == null ? other$majorOSVersion != null : !this$majorOSVersion.equals(other$majorOSVersion)) return false;
        final Object this$active = this.getActive();
        final Object other$active = other.getActive();
        if (this$active == null ? other$active != null : !this$active.equals(other$active)) return false;
        return true;
    }

    /**
     * A subclass that adds compared fields needs its own override, or it and a VersionInfo could
     * compare equal in one direction only.
     */
    @Override
    public boolean canEqual(Object other) {
        return other instanceof VersionInfo;
    }

    @Override
    public int hashCode() {
        // Folds each field into the parent hash as result * 59 + fieldHash, with 43 for null; with
        // a parent hash of 0 and only active set to TRUE (hash 1231), the steps give 43, 2580,
        // 152263, 8983560, 530030083, and the last multiplication overflows int and wraps
        // silently, ending at 1207005056.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $platform = this.getPlatform();
        result = result * PRIME + ($platform == null ? 43 : $platform.hashCode());
        final Object $minimum = this.getMinimum();
        result = result * PRIME + ($minimum == null ? 43 : $minimum.hashCode());
        final Object $target = this.getTarget();
        result = result * PRIME + ($target == null ? 43 : $target.hashCode());
        final Object $majorOSVersion = this.getMajorOSVersion();
        result = result * PRIME + ($majorOSVersion == null ? 43 : $majorOSVersion.hashCode());
        final Object $active = this.getActive();
        result = result * PRIME + ($active == null ? 43 : $active.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Built from the getters, so a subclass overriding a getter changes this text; unset
        // fields print as null.
        return "VersionInfo(super=" + super.toString() + ", appName=" + this.getAppName() + ", platform=" + this.getPlatform() + ", minimum=" + this.getMinimum() + ", target=" + this.getTarget() + ", majorOSVersion=" + this.getMajorOSVersion() + ", active=" + this.getActive() + ")";
    }

    /**
     * Returns the abstract builder type backed by VersionInfoBuilderImpl, so build() on it
     * produces a plain VersionInfo.
     */
    public static VersionInfo.VersionInfoBuilder<?,?> builder() {
        return new VersionInfo.VersionInfoBuilderImpl();
    }
}
