/*
 * Extends Entity with the settings of a content container: subtype, presentation format, mosaic
 * rows, fetch and source flags, background and main configuration type. @JsonTypeInfo with Id.NAME
 * makes Jackson write a type name, by default in an "@type" property holding the simple class
 * name, and expect it when reading. resolveWithParentId gets FALSE only on the no-args path; the
 * field has no @Builder.Default, so the builder leaves it null unless set. The nested enum maps
 * each constant to an identical wire string both ways.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;
import com.sydarix.pfu.mobile.service.v2.model.ContainerEntitySubType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * Equality, hash code and toString include the Entity fields; setters return this, so calls can be
 * chained.
 */
@SuperBuilder
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@Data
@JsonPropertyOrder
@ToString(callSuper = true)
@Accessors(chain = true)
public class ContainerEntity extends Entity {

    private static final long serialVersionUID = 1L;

    /**
     * ContainerEntitySubType comes from the mobile service v2 model package, not from this
     * package.
     */
    @ExposedField
    @JsonProperty
    private ContainerEntitySubType subType;

    @ExposedField
    @JsonProperty
    private PresentationFormatEnum presentationFormat;

    @ExposedField
    @JsonProperty
    private MosaicRows mosaicRows;

    @ExposedField
    @JsonProperty
    private Boolean lazyFetch;

    /**
     * Starts as FALSE when created through the no-args constructor, as Jackson does; the other
     * Boolean fields start null.
     */
    @ExposedField
    @JsonProperty
    private Boolean resolveWithParentId = Boolean.FALSE;

    /**
     * Holds a full PresentationEntity rather than a ReferenceEntity, so the linked content travels
     * nested inside the container's JSON.
     */
    @ExposedField
    @JsonProperty
    private PresentationEntity linkedContentEntity;

    @ExposedField
    @JsonProperty
    private Boolean useLinkedContentAsSource;

    @ExposedField
    @JsonProperty
    private Boolean isContinuousListeningEnabled;

    @ExposedField
    @JsonProperty
    private String description;

    @ExposedField
    @JsonProperty
    private Boolean useBackground;

    @ExposedField
    @JsonProperty
    private MainConfigurationTypeEnum mainConfigurationType;

    /**
     * Constants carry a string equal to their name, yet Jackson goes through getValue and
     * fromValue rather than name(), so renaming a constant alone keeps the wire value.
     */
    public static enum MainConfigurationTypeEnum {
        PROGRESSION("PROGRESSION"),
        RECOMMENDATION("RECOMMENDATION"),
        STANDARD("STANDARD");

        private String value;

        MainConfigurationTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Matches the exact, case-sensitive string; an unknown or null value returns null instead
         * of throwing, so such input deserializes to a null field.
         */
        @JsonCreator
        public static MainConfigurationTypeEnum fromValue(String value) {
            // Linear scan over values(), which returns a fresh array on each call. Example:
            // "STANDARD" returns STANDARD on the third comparison, while "standard" or null
            // matches nothing and returns null.
            for (MainConfigurationTypeEnum b : MainConfigurationTypeEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Serialized as this string, which fromValue reads back.
         */
        @JsonValue
        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }
}
