/*
 * Holds four nullable Boolean publicity flags for a story on top of the EntityObject state. Lombok
 * generates a builder that also fills inherited fields, setters that return this, and equals,
 * hashCode and toString that include the superclass fields.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import annotations.EntityMarker;
import annotations.ExposedField;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true)
@NoArgsConstructor
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
@EntityMarker
public class StoryPublicityMetadata extends EntityObject {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so each flag can be null as well as true or false.
     */
    @JsonProperty @ExposedField private Boolean sponsored;
    @JsonProperty @ExposedField private Boolean sponsorBypass;
    @JsonProperty @ExposedField private Boolean publiReportage;
    @JsonProperty @ExposedField private Boolean noPub;
}
