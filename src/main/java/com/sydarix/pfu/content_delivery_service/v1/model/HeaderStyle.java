/*
 * Visual style of a header: a black or white text colour, a list of background images and a single
 * header image. The nested TextColorEnum maps colours to and from their JSON strings.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;

@lombok.experimental.SuperBuilder
@lombok.Data
@lombok.experimental.Accessors(chain = true)
@com.fasterxml.jackson.annotation.JsonInclude
@JsonPropertyOrder
@EntityMarker
public class HeaderStyle implements java.io.Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private TextColorEnum textColor;

  @JsonProperty
  @ExposedField
  @lombok.Singular("backgroundImages")
  private List<BaseImage> backgroundImages = new ArrayList<BaseImage>();

  @JsonProperty
  @ExposedField
  private BaseImage headerImage;

  /** Default constructor */
  public HeaderStyle() {
    super();
  }

  /**
   * Replaces the list rather than clearing it in place, so it also works on an unmodifiable list
   * set by the builder.
   */
  public HeaderStyle clearbackgroundImages() {
    this.backgroundImages = new ArrayList<BaseImage>();
    return this;
  }

  public enum TextColorEnum {
    BLACK("BLACK"),

    WHITE("WHITE");

    private String value;

    TextColorEnum(String value) {
      this.value = value;
    }

    @com.fasterxml.jackson.annotation.JsonCreator
    public static TextColorEnum fromValue(String text) {
      for (TextColorEnum b : TextColorEnum.values()) {
        if (b.value.equals(text)) {
          return b;
        }
      }
      return null;
    }

    @com.fasterxml.jackson.annotation.JsonValue
    public String getValue() {
      return this.value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }
}
