package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.Generated;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "presentationEntityType", visible = true, defaultImpl = ExternalLinkPresentationEntity.class)
@JsonPropertyOrder
 public class ExternalLinkPresentationEntity extends PresentationEntity {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    @ExposedField
    private String url;

    @Generated
    public ExternalLinkPresentationEntity() {}

    @Generated
    public ExternalLinkPresentationEntity(ExternalLinkPresentationEntityBuilder<?, ?> builder) {
        super(builder);
        this.url = builder.url;
    }

    @Generated
    public static ExternalLinkPresentationEntityBuilder<?, ?> builder() {
        return new ExternalLinkPresentationEntityBuilderImpl();
    }

    @Override
    @Generated
    public boolean canEqual(Object o) {
        return o instanceof ExternalLinkPresentationEntity;
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExternalLinkPresentationEntity)) {
            return false;
        }
        ExternalLinkPresentationEntity other = (ExternalLinkPresentationEntity) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String thisUrl = getUrl();
        String otherUrl = other.getUrl();
        if (thisUrl == null ? otherUrl != null : !thisUrl.equals(otherUrl)) {
            return false;
        }
        return true;
    }

    @Generated
    public String getUrl() {
        return url;
    }

    @Override
    @Generated
    public int hashCode() {
        int result = super.hashCode();
        String thisUrl = getUrl();
        return result * 59 + (thisUrl == null ? 43 : thisUrl.hashCode());
    }

    @JsonProperty
    @Generated
    public ExternalLinkPresentationEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    @Generated
    public String toString() {
        return "ExternalLinkPresentationEntity(super=" + super.toString() + ", url=" + getUrl() + ")";
    }

    @Generated
    public abstract static class ExternalLinkPresentationEntityBuilder<C extends ExternalLinkPresentationEntity, B extends ExternalLinkPresentationEntityBuilder<C, B>>
            extends PresentationEntity.PresentationEntityBuilder<C, B> {
        @Generated
        private String url;

        @Override
        @Generated
        public abstract C build();

        @Override
        @Generated
        public abstract B self();

        @Override
        @Generated
        public String toString() {
            return "ExternalLinkPresentationEntity.ExternalLinkPresentationEntityBuilder(super=" + super.toString()
                    + ", url=" + url + ")";
        }

        @JsonProperty
        @Generated
        public B url(String url) {
            this.url = url;
            return self();
        }
    }

    @Generated
    public static final class ExternalLinkPresentationEntityBuilderImpl
            extends ExternalLinkPresentationEntityBuilder<ExternalLinkPresentationEntity, ExternalLinkPresentationEntityBuilderImpl> {
        @Generated
        private ExternalLinkPresentationEntityBuilderImpl() {}

        @Override
        @Generated
        public ExternalLinkPresentationEntityBuilderImpl self() {
            return this;
        }

        @Override
        @Generated
        public ExternalLinkPresentationEntity build() {
            return new ExternalLinkPresentationEntity(this);
        }
    }
}
