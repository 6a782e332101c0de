/*
 * Serializable model of an ad placement, holding a position, size lists for mobile, tablet and
 * web, a string context map and target platforms. Both nested enums write to JSON as their string
 * value and are read back through fromValue. Lombok generates accessors, chained setters that
 * return this, and a builder with per-item adders. The no-arg constructor and the clear methods
 * keep each collection non-null and empty.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.Singular;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@JsonInclude
@JsonPropertyOrder
@EntityMarker
@Data
@Accessors(chain = true)
@SuperBuilder
public class Advertisement implements Serializable {

  /**
   * Each constant's string equals its name, so JSON text and constant names match.
   */
  public static enum PositionEnum {

    BEFORE("BEFORE"), INSIDE("INSIDE"), AFTER("AFTER"), NONE("NONE");

    private String value;

    PositionEnum(String v) { this.value = v; }

    @Override
    public String toString () { return String.valueOf( this.value ); }

    /**
     * Matching is exact and case-sensitive, so "before", an unknown string or null yields null
     * rather than an exception, and a caller must handle a null position.
     */
    @JsonCreator
    public static PositionEnum fromValue (String v) {
      for ( PositionEnum b : PositionEnum.values() ) {
        if ( String.valueOf( b.value ).equals( v ) ) { return b; }
      }
      return null;
    }

    @JsonValue
    public String getValue () { return this.value; }
  }

  public static enum TargetsEnum {

    MOBILE("MOBILE"), WEB("WEB");

    private String value;

    TargetsEnum(String v) { this.value = v; }

    @Override
    public String toString () { return String.valueOf( this.value ); }

    @JsonCreator
    public static TargetsEnum fromValue (String v) {
      for ( TargetsEnum b : TargetsEnum.values() ) {
        if ( String.valueOf( b.value ).equals( v ) ) { return b; }
      }
      return null;
    }

    @JsonValue
    public String getValue () { return this.value; }
  }

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private PositionEnum position;

  @JsonProperty
  @ExposedField
  @Singular(value = "mobileSizes")
  private List<String> mobileSizes;

  @JsonProperty
  @ExposedField
  @Singular(value = "tabletSizes")
  private List<String> tabletSizes;

  @JsonProperty
  @ExposedField
  @Singular(value = "webSizes")
  private List<String> webSizes;

  @JsonProperty
  @ExposedField
  @Singular(value = "context")
  private Map<String, String> context;

  @JsonProperty
  @ExposedField
  @Singular(value = "targets")
  private List<TargetsEnum> targets;

  /**
   * Starts every collection as an empty mutable one, so callers can add to it at once without null
   * checks.
   */
  public Advertisement() {
    this.mobileSizes = new ArrayList<>();
    this.tabletSizes = new ArrayList<>();
    this.webSizes = new ArrayList<>();
    this.context = new HashMap<>();
    this.targets = new ArrayList<>();
  }

  /**
   * Each clear method swaps in a new empty collection instead of emptying the current one, so a
   * collection obtained earlier keeps its items. Returning this allows chaining such as
   * clearwebSizes().cleartargets().
   */
  public Advertisement clearcontext () { this.context = new HashMap<>(); return this; }

  public Advertisement clearmobileSizes () { this.mobileSizes = new ArrayList<>(); return this; }

  public Advertisement cleartabletSizes () { this.tabletSizes = new ArrayList<>(); return this; }

  public Advertisement cleartargets () { this.targets = new ArrayList<>(); return this; }

  public Advertisement clearwebSizes () { this.webSizes = new ArrayList<>(); return this; }
}
