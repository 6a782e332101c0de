package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * Objet décrivant les éléments des blocs portant les illustrations et du titre du bloc.
 */
@Getter(AccessLevel.PUBLIC)
@Setter(AccessLevel.NONE)
@EqualsAndHashCode(callSuper = true)
@SuperBuilder(setterPrefix = "")
@NoArgsConstructor
@ToString(callSuper = true)
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
public class FeedEntity extends Entity {

	/**
	 * Fixed serialization version; changing it breaks reading older serialized feeds.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Titre de la section affiché dans le header de la section
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private String headerTitle;

	/**
	 * Source du flux de la section.
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private String feedSource;

	/**
	 * Image du header de la section
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private Image image;

	/**
	 * Détail de la typologie de la section.
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private FeedSubTypology subTypology;
	
	/**
	 * Détail du header de la section.
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private Header header;
	
	/**
	 * Liste des sources qui composent la section.
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@Singular("sources")
	@ExposedField
	private List<Source> sources;
	
	/**
	 * Section avec sticky story
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private Boolean hasStickyStory;
	
	
	public FeedEntity clearsources() {
		
		this.sources = new ArrayList<>();
		
		// Returns this so it chains like the generated setters.
		return this;
		
	}

}
