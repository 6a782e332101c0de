package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** The fields shared by entities and presentation entities: source, interests, ads, permissions. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class BaseEntity extends ReferenceEntity {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String source;

  @JsonProperty
  @ExposedField
  private SourceReference sourceReference;

  @JsonProperty
  @ExposedField
  private Interests interests;

  @JsonProperty
  @ExposedField
  private Advertisement advertisement;

  @JsonProperty
  @ExposedField
  private Permission permission;

  @JsonProperty
  @ExposedField
  private Map<String, PermissionInformation> permissionsInformation;

  @JsonProperty
  @ExposedField
  private String absoluteUrl;

  @JsonProperty
  @ExposedField
  private OffsetDateTime activationDate;

  @JsonProperty
  @ExposedField
  private OffsetDateTime expirationDate;

  @JsonProperty
  @ExposedField
  private ContentOwner owner;

  @JsonProperty
  @ExposedField
  private List<ExternalLinkEntity> sponsors;
}
