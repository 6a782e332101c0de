/*
 * Presentation variant of a topic that adds only an Image to the PresentationEntity state, with a
 * Lombok builder, chaining accessors and superclass-aware equality.
 */
package com.sydarix.pfu.mobile.service.v2.model;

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
public class TopicPresentationEntity extends PresentationEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Left null by the no-argument constructor and by any builder call that never sets it.
     */
    @JsonProperty @ExposedField private Image image;
}
