package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.Generated;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "entityType", visible = true, defaultImpl = ExternalLinkEntity.class)
@JsonPropertyOrder
 public class ExternalLinkEntity extends Entity {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    @ExposedField
    private String description;

    @JsonProperty
    @ExposedField
    private String url;

    @JsonProperty
    @ExposedField
    private Image image;

    @Generated
    public ExternalLinkEntity() {}

    @Generated
    public ExternalLinkEntity(ExternalLinkEntityBuilder<?, ?> builder) {
        super(builder);
        this.description = builder.description;
        this.url = builder.url;
        this.image = builder.image;
    }

    @Generated
    public static ExternalLinkEntityBuilder<?, ?> builder() {
        return new ExternalLinkEntityBuilderImpl();
    }

    @Override
    @Generated
    public boolean canEqual(Object o) {
        return o instanceof ExternalLinkEntity;
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExternalLinkEntity)) {
            return false;
        }
        ExternalLinkEntity other = (ExternalLinkEntity) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String thisDescription = getDescription();
        String otherDescription = other.getDescription();
        if (thisDescription == null ? otherDescription != null : !thisDescription.equals(otherDescription)) {
            return false;
        }
        String thisUrl = getUrl();
        String otherUrl = other.getUrl();
        if (thisUrl == null ? otherUrl != null : !thisUrl.equals(otherUrl)) {
            return false;
        }
        Image thisImage = getImage();
        Image otherImage = other.getImage();
        if (thisImage == null ? otherImage != null : !thisImage.equals(otherImage)) {
            return false;
        }
        return true;
    }

    @Generated
    public String getDescription() {
        return description;
    }

    @Generated
    public Image getImage() {
        return image;
    }

    @Generated
    public String getUrl() {
        return url;
    }

    @Override
    @Generated
    public int hashCode() {
        int result = super.hashCode();
        String thisDescription = getDescription();
        result = result * 59 + (thisDescription == null ? 43 : thisDescription.hashCode());
        String thisUrl = getUrl();
        result = result * 59 + (thisUrl == null ? 43 : thisUrl.hashCode());
        Image thisImage = getImage();
        return result * 59 + (thisImage == null ? 43 : thisImage.hashCode());
    }

    @JsonProperty
    @Generated
    public ExternalLinkEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    @JsonProperty
    @Generated
    public ExternalLinkEntity setImage(Image image) {
        this.image = image;
        return this;
    }

    @JsonProperty
    @Generated
    public ExternalLinkEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    @Generated
    public String toString() {
        return "ExternalLinkEntity(super=" + super.toString() + ", description=" + getDescription() + ", url="
                + getUrl() + ", image=" + getImage() + ")";
    }

    @Generated
    public abstract static class ExternalLinkEntityBuilder<C extends ExternalLinkEntity, B extends ExternalLinkEntityBuilder<C, B>>
            extends Entity.EntityBuilder<C, B> {
        @Generated
        private String description;
        @Generated
        private Image image;
        @Generated
        private String url;

        @Override
        @Generated
        public abstract C build();

        @JsonProperty
        @Generated
        public B description(String description) {
            this.description = description;
            return self();
        }

        @JsonProperty
        @Generated
        public B image(Image image) {
            this.image = image;
            return self();
        }

        @Override
        @Generated
        public abstract B self();

        @Override
        @Generated
        public String toString() {
            return "ExternalLinkEntity.ExternalLinkEntityBuilder(super=" + super.toString() + ", description="
                    + description + ", url=" + url + ", image=" + image + ")";
        }

        @JsonProperty
        @Generated
        public B url(String url) {
            this.url = url;
            return self();
        }
    }

    @Generated
    public static final class ExternalLinkEntityBuilderImpl
            extends ExternalLinkEntityBuilder<ExternalLinkEntity, ExternalLinkEntityBuilderImpl> {
        @Generated
        private ExternalLinkEntityBuilderImpl() {}

        @Override
        @Generated
        public ExternalLinkEntityBuilderImpl self() {
            return this;
        }

        @Override
        @Generated
        public ExternalLinkEntity build() {
            return new ExternalLinkEntity(this);
        }
    }
}
