/*
 * Describes how a header looks: a text colour, any number of background images and one header
 * image, all mapped to JSON by name. Unlike Header, it implements Serializable directly and does
 * not extend EntityObject. Its equals, hashCode and toString therefore cover only these three
 * fields. The nested TextColorEnum holds the colour values and converts them to and from JSON
 * strings.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder
@EntityMarker
@SuperBuilder
@Data
@Accessors(chain = true)
@NoArgsConstructor
@ToString
public class HeaderStyle implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * Null when unset, or when the JSON held a colour string that fromValue does not recognise.
     */
    @JsonProperty("textColor")
    @ExposedField
    private TextColorEnum textColor;

    /**
     * Keeps the order in which the builder added images; a style from the no-argument constructor
     * has null here until a setter fills it.
     */
    @JsonProperty("backgroundImages")
    @ExposedField
    @Singular("backgroundImages")
    private List<BaseImage> backgroundImages;

    /**
     * A single image kept apart from the background list and left out of the JSON when null.
     */
    @JsonProperty("headerImage")
    @ExposedField
    private BaseImage headerImage;

    /**
     * Same as Header.clearmenuItems: replaces the list with an empty one, since builder-made
     * lists are unmodifiable.
     */
    public HeaderStyle clearbackgroundImages() {
        backgroundImages = new ArrayList<>();
        return this;
    }

    /**
     * Written to JSON as its value string, which matches the constant name.
     */
    public enum TextColorEnum {
        BLACK("BLACK"),

        WHITE("WHITE");

        private String value;

        TextColorEnum(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive lookup over both constants: "WHITE" gives WHITE, while "white" or
         * null gives null, so textColor may be null after reading JSON.
         */
        @JsonCreator
        public static TextColorEnum fromValue(String text) {
            for (TextColorEnum b : TextColorEnum.values()) {
                if (b.value.equals(text)) {
                    return b;
                }
            }
            return null;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        /**
         * Returns the same string that getValue writes to JSON, so logs show what is sent.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}
