/*
 * Models an image by url, identifier and credit, with a list of cropped variants that are
 * themselves Image objects. Crops can be set through the builder or the setter, or changed in
 * place by addCropsItem and clearCrops, which return this for chaining.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import annotations.typed.TypeParameterTarget;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
public class Image extends BaseObject {

        @ExposedField
    @JsonProperty
                    private String url = null;

        @ExposedField
    @JsonProperty
                    private String identifier = null;

    /**
     * Crédit ou copyright de l'image
     */
        @ExposedField
    @JsonProperty
                    private String credit = null;

    @ExposedField
    @JsonProperty
    @Singular("crops")

    @Valid
            private List<Image> crops = null;

    /**
     * Creates the list on first use and copies any list that is not an ArrayList, such as an
     * unmodifiable one from the builder, so add does not hit an unmodifiable list; starting from
     * null, adding a gives [a].
     */
    public Image addCropsItem(Image image) {
        if (crops == null) {
            crops = new ArrayList<>();
        } else if (!(crops instanceof ArrayList)) {
            crops = new ArrayList<>(crops);
        }
        crops.add(image);
        return this;
    }

    /**
     * A null list stays null, while a list that is not an ArrayList is replaced by a new empty
     * ArrayList instead of being cleared.
     */
    public Image clearCrops() {
        if (crops != null && !(crops instanceof ArrayList)) {
            crops = new ArrayList<>();
        } else if (crops != null) {
            crops.clear();
        }
        return this;
    }

            
}
