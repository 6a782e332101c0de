/*
 * Adds no fields to PresentationEntity and is told apart from other presentations only by its
 * runtime class. Because callSuper is true, the generated equals, hashCode and toString use the
 * inherited fields alone.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** The presentation of a book variant. */
@Data
@SuperBuilder
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class BookVariantPresentationEntity extends PresentationEntity {

  private static final long serialVersionUID = 1L;
}
