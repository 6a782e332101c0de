/*
 * Entity subtype holding the full content of a story: headline variants, lead, separate web and
 * mobile bodies, authorship, categories, links and two photos. StoryPresentationEntity repeats
 * only a handful of these fields, so body text exists only in this form. lastUpdateDate is a
 * ThreeTen backport Instant, an absolute point on the UTC timeline, and every field is optional.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import annotations.ExposedField;
import org.threeten.bp.Instant;
import java.util.List;
import java.util.Map;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** A story (article): its headlines, body, authors and photos. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class StoryEntity extends Entity {
  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String strapline;

  @JsonProperty
  @ExposedField
  private String headline;

  @JsonProperty
  @ExposedField
  private String subHeadline;

  @JsonProperty
  @ExposedField
  private String smallHeadline;

  @JsonProperty
  @ExposedField
  private String lead;

  /**
   * The web and mobile bodies are stored separately and neither is derived from the other, so
   * updating one leaves the other unchanged.
   */
  @JsonProperty
  @ExposedField
  private String webBodyContent;

  @JsonProperty
  @ExposedField
  private String mobileBodyContent;

  @JsonProperty
  @ExposedField
  private Instant lastUpdateDate;

  @JsonProperty
  @ExposedField
  private String authoringInfo;

  @JsonProperty
  @ExposedField
  private List<Author> authors;

  /**
   * Maps each category key to its list of values. A key may map to an empty list, and the order of
   * keys in the written JSON follows the map implementation supplied.
   */
  @JsonProperty
  @ExposedField
  private Map<String, List<String>> categories;

  @JsonProperty
  @ExposedField
  private StorySubTypology subTypology;

  @JsonProperty
  @ExposedField
  private String contentUrl;

  @JsonProperty
  @ExposedField
  private String externalUrl;

  @JsonProperty
  @ExposedField
  private Image mainPhoto;

  @JsonProperty
  @ExposedField
  private Image secondaryPhoto;
}
