package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import lombok.Generated;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "entityType", visible = true, defaultImpl = FeedEntity.class)
@JsonPropertyOrder
 public class FeedEntity extends Entity {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    @ExposedField
    private String headerTitle;

    @JsonProperty
    @ExposedField
    private String publicTitle;

    @JsonProperty
    @ExposedField
    private String feedSource;

    @JsonProperty
    @ExposedField
    private Image image;

    @JsonProperty
    @ExposedField
    private FeedSubTypology subTypology;

    @JsonProperty
    @ExposedField
    private Header header;

    @JsonProperty
    @ExposedField
    private List<Source> sources = new ArrayList<>();

    @JsonProperty
    @ExposedField
    private Boolean hasStickyStory;

    @Generated
    public FeedEntity() {}

    @Generated
    public FeedEntity(FeedEntityBuilder<?, ?> builder) {
        super(builder);
        this.headerTitle = builder.headerTitle;
        this.publicTitle = builder.publicTitle;
        this.feedSource = builder.feedSource;
        this.image = builder.image;
        this.subTypology = builder.subTypology;
        this.header = builder.header;
        int size = builder.sources == null ? 0 : builder.sources.size();
        // The built entity gets an immutable copy of the collected sources
        if (size == 0) {
            this.sources = Collections.emptyList();
        } else if (size == 1) {
            this.sources = Collections.singletonList(builder.sources.get(0));
        } else {
            this.sources = Collections.unmodifiableList(new ArrayList<>(builder.sources));
        }
        this.hasStickyStory = builder.hasStickyStory;
    }

    @Generated
    public static FeedEntityBuilder<?, ?> builder() {
        return new FeedEntityBuilderImpl();
    }

    @Override
    @Generated
    public boolean canEqual(Object o) {
        return o instanceof FeedEntity;
    }

    public FeedEntity clearsources() {
        this.sources = new ArrayList<>();
        return this;
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeedEntity)) {
            return false;
        }
        FeedEntity other = (FeedEntity) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Boolean thisHasStickyStory = getHasStickyStory();
        Boolean otherHasStickyStory = other.getHasStickyStory();
        if (thisHasStickyStory == null ? otherHasStickyStory != null : !thisHasStickyStory.equals(otherHasStickyStory)) {
            return false;
        }
        String thisHeaderTitle = getHeaderTitle();
        String otherHeaderTitle = other.getHeaderTitle();
        if (thisHeaderTitle == null ? otherHeaderTitle != null : !thisHeaderTitle.equals(otherHeaderTitle)) {
            return false;
        }
        String thisPublicTitle = getPublicTitle();
        String otherPublicTitle = other.getPublicTitle();
        if (thisPublicTitle == null ? otherPublicTitle != null : !thisPublicTitle.equals(otherPublicTitle)) {
            return false;
        }
        String thisFeedSource = getFeedSource();
        String otherFeedSource = other.getFeedSource();
        if (thisFeedSource == null ? otherFeedSource != null : !thisFeedSource.equals(otherFeedSource)) {
            return false;
        }
        Image thisImage = getImage();
        Image otherImage = other.getImage();
        if (thisImage == null ? otherImage != null : !thisImage.equals(otherImage)) {
            return false;
        }
        FeedSubTypology thisSubTypology = getSubTypology();
        FeedSubTypology otherSubTypology = other.getSubTypology();
        if (thisSubTypology == null ? otherSubTypology != null : !thisSubTypology.equals(otherSubTypology)) {
            return false;
        }
        Header thisHeader = getHeader();
        Header otherHeader = other.getHeader();
        if (thisHeader == null ? otherHeader != null : !thisHeader.equals(otherHeader)) {
            return false;
        }
        List<Source> thisSources = getSources();
        List<Source> otherSources = other.getSources();
        if (thisSources == null ? otherSources != null : !thisSources.equals(otherSources)) {
            return false;
        }
        return true;
    }

    @Generated
    public String getFeedSource() {
        return feedSource;
    }

    @Generated
    public Boolean getHasStickyStory() {
        return hasStickyStory;
    }

    @Generated
    public Header getHeader() {
        return header;
    }

    @Generated
    public String getHeaderTitle() {
        return headerTitle;
    }

    @Generated
    public Image getImage() {
        return image;
    }

    @Generated
    public String getPublicTitle() {
        return publicTitle;
    }

    @Generated
    public List<Source> getSources() {
        return sources;
    }

    @Generated
    public FeedSubTypology getSubTypology() {
        return subTypology;
    }

    @Override
    @Generated
    public int hashCode() {
        int result = super.hashCode();
        Boolean thisHasStickyStory = getHasStickyStory();
        result = result * 59 + (thisHasStickyStory == null ? 43 : thisHasStickyStory.hashCode());
        String thisHeaderTitle = getHeaderTitle();
        result = result * 59 + (thisHeaderTitle == null ? 43 : thisHeaderTitle.hashCode());
        String thisPublicTitle = getPublicTitle();
        result = result * 59 + (thisPublicTitle == null ? 43 : thisPublicTitle.hashCode());
        String thisFeedSource = getFeedSource();
        result = result * 59 + (thisFeedSource == null ? 43 : thisFeedSource.hashCode());
        Image thisImage = getImage();
        result = result * 59 + (thisImage == null ? 43 : thisImage.hashCode());
        FeedSubTypology thisSubTypology = getSubTypology();
        result = result * 59 + (thisSubTypology == null ? 43 : thisSubTypology.hashCode());
        Header thisHeader = getHeader();
        result = result * 59 + (thisHeader == null ? 43 : thisHeader.hashCode());
        List<Source> thisSources = getSources();
        return result * 59 + (thisSources == null ? 43 : thisSources.hashCode());
    }

    @JsonProperty
    @Generated
    public FeedEntity setFeedSource(String feedSource) {
        this.feedSource = feedSource;
        return this;
    }

    @JsonProperty
    @Generated
    public FeedEntity setHasStickyStory(Boolean hasStickyStory) {
        this.hasStickyStory = hasStickyStory;
        return this;
    }

    @JsonProperty
    @Generated
    public FeedEntity setHeader(Header header) {
        this.header = header;
        return this;
    }

    @JsonProperty
    @Generated
    public FeedEntity setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        return this;
    }

    @JsonProperty
    @Generated
    public FeedEntity setImage(Image image) {
        this.image = image;
        return this;
    }

    @JsonProperty
    @Generated
    public FeedEntity setPublicTitle(String publicTitle) {
        this.publicTitle = publicTitle;
        return this;
    }

    @JsonProperty
    @Generated
    public FeedEntity setSources(List<Source> sources) {
        this.sources = sources;
        return this;
    }

    @JsonProperty
    @Generated
    public FeedEntity setSubTypology(FeedSubTypology subTypology) {
        this.subTypology = subTypology;
        return this;
    }

    @Override
    @Generated
    public String toString() {
        return "FeedEntity(super=" + super.toString() + ", headerTitle=" + getHeaderTitle() + ", publicTitle="
                + getPublicTitle() + ", feedSource=" + getFeedSource() + ", image=" + getImage() + ", subTypology="
                + getSubTypology() + ", header=" + getHeader() + ", sources=" + getSources() + ", hasStickyStory="
                + getHasStickyStory() + ")";
    }

@Generated
public abstract static class FeedEntityBuilder<C extends FeedEntity, B extends FeedEntityBuilder<C, B>>  extends Entity.EntityBuilder<C, B> {
    @Generated
    private String feedSource;
    @Generated
    private Boolean hasStickyStory;
    @Generated
    private Header header;
    @Generated
    private String headerTitle;
    @Generated
    private Image image;
    @Generated
    private String publicTitle;
    @Generated
    private ArrayList<Source> sources;
    @Generated
    private FeedSubTypology subTypology;

    @Generated
    public B sources(Source source) {
        if (this.sources == null) {
            this.sources = new ArrayList<Source>();
        }
        this.sources.add(source);
        return self();
    }

    @JsonProperty
    @Generated
    public B sources(Collection<? extends Source> collection) {
        if (collection == null) {
            throw new NullPointerException("sources cannot be null");
        }
        if (this.sources == null) {
            this.sources = new ArrayList<Source>();
        }
        this.sources.addAll(collection);
        return self();
    }

    @Override
    @Generated
    public abstract C build();

    @Generated
    public B clearSources() {
        if (this.sources != null) {
            this.sources.clear();
        }
        return self();
    }

    @JsonProperty
    @Generated
    public B feedSource(String feedSource) {
        this.feedSource = feedSource;
        return self();
    }

    @JsonProperty
    @Generated
    public B hasStickyStory(Boolean hasStickyStory) {
        this.hasStickyStory = hasStickyStory;
        return self();
    }

    @JsonProperty
    @Generated
    public B header(Header header) {
        this.header = header;
        return self();
    }

    @JsonProperty
    @Generated
    public B headerTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        return self();
    }

    @JsonProperty
    @Generated
    public B image(Image image) {
        this.image = image;
        return self();
    }

    @JsonProperty
    @Generated
    public B publicTitle(String publicTitle) {
        this.publicTitle = publicTitle;
        return self();
    }

    @Override
    @Generated
    public abstract B self();

    @JsonProperty
    @Generated
    public B subTypology(FeedSubTypology subTypology) {
        this.subTypology = subTypology;
        return self();
    }

    @Override
    @Generated
    public String toString() {
        return "FeedEntity.FeedEntityBuilder(super=" + super.toString() + ", headerTitle=" + headerTitle
                + ", publicTitle=" + publicTitle + ", feedSource=" + feedSource + ", image=" + image
                + ", subTypology=" + subTypology + ", header=" + header + ", sources=" + sources
                + ", hasStickyStory=" + hasStickyStory + ")";
    }
}

    @Generated
    public static final class FeedEntityBuilderImpl extends FeedEntityBuilder<FeedEntity, FeedEntityBuilderImpl> {
        @Generated
        private FeedEntityBuilderImpl() {}

        @Override
        @Generated
        public FeedEntityBuilderImpl self() {
            return this;
        }

        @Override
        @Generated
        public FeedEntity build() {
            return new FeedEntity(this);
        }
    }
}
