/*
 * Describes one video item as a Content subtype: two identifiers, a duration, naming and season
 * and episode data, a long description, a channel given both as a string and as a ChannelDetails
 * object, a thumbnail Image and three classification strings, all exposed to Jackson. Instances
 * are created empty and filled through chained setters, or assembled with builder(), whose builder
 * holds the same fourteen values and copies them into a new Video at build(). When a Video is
 * validated, @Valid carries Bean Validation into channelObject and thumbnailImage. equals,
 * hashCode and toString each start with Content's result and then go through the fourteen fields
 * in declaration order.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import compose.ComposeUpdater;

import javax.validation.Valid;

import annotations.typed.TypeParameterTarget;

@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
public class Video extends Content {

    /**
     * videoId and referenceId are separate strings and equals compares both, so two Videos with
     * the same videoId but different referenceId are not equal.
     */
    @ExposedField
    @JsonProperty
    private String videoId;
    @ExposedField
    @JsonProperty
    private String referenceId;
    /**
     * A Long with no unit stated in this code; it is null when absent, and unboxing it to long
     * without a check throws NullPointerException.
     */
    @ExposedField
    @JsonProperty
    private Long duration;
    /**
     * name and showName are independent strings; nothing here derives one from the other.
     */
    @ExposedField
    @JsonProperty
    private String name;
    @ExposedField
    @JsonProperty
    private String showName;
    /**
     * seasonNumber is an Integer but episodeNumber is a String, so seasons compare by numeric
     * value while episodes compare by exact text: "2" and "02" are different episodes to equals.
     */
    @ExposedField
    @JsonProperty
    private Integer seasonNumber;
    @ExposedField
    @JsonProperty
    private String episodeNumber;
    /**
     * Included in full in toString, so long text ends up in any logged output of this object.
     */
    @ExposedField
    @JsonProperty
    private String longDescription;
    /**
     * channel and channelObject are stored and compared separately; nothing keeps the string and
     * the ChannelDetails consistent with each other.
     */
    @ExposedField
    @JsonProperty
    private String channel;
    @Valid
    @ExposedField
    @JsonProperty
    private ChannelDetails channelObject;
    /**
     * Cascaded the same way; equality and hashing of this field depend on Image's own equals and
     * hashCode.
     */
    @Valid
    @ExposedField
    @JsonProperty
    private Image thumbnailImage;
    /**
     * parentalRating, videoType and accessLevel take any string; no set of allowed values is
     * enforced here.
     */
    @ExposedField
    @JsonProperty
    private String parentalRating;
    @ExposedField
    @JsonProperty
    private String videoType;
    @ExposedField
    @JsonProperty
    private String accessLevel;

    /**
     * The private constructor makes builder() the entry point, and self() returning this gives the
     * abstract builder's setters this concrete return type.
     */
    public static final class VideoBuilderImpl extends VideoBuilder<Video, VideoBuilderImpl> {
        private VideoBuilderImpl() {
        }

        @Override
        public VideoBuilderImpl self() {
            return this;
        }

        @Override
        public Video build() {
            return new Video(this);
        }
    }

    /**
     * Extends ContentBuilder so one chain can set Content's values and these; the fields are
     * listed alphabetically here but copied by name in the Video constructor, so their order has
     * no effect.
     */
    public abstract static class VideoBuilder<C extends Video, B extends Video.VideoBuilder<C,B>>
            extends Content.ContentBuilder<C,B> {
        private String accessLevel;
        private String channel;
        private ChannelDetails channelObject;
        private Long duration;
        private String episodeNumber;
        private String longDescription;
        private String name;
        private String parentalRating;
        private String referenceId;
        private Integer seasonNumber;
        private String showName;
        private Image thumbnailImage;
        private String videoId;
        private String videoType;

        /**
         * Each setter assigns and returns self(); calling the same setter twice keeps the last
         * value.
         */
        public B accessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
            return self();
        }

        @Override
        public abstract C build();

        public B channel(String channel) {
            this.channel = channel;
            return self();
        }

        /**
         * Stores the reference, not a copy, so any later change to that ChannelDetails also shows
         * in every Video built from this builder.
         */
        public B channelObject(ChannelDetails channelObject) {
            this.channelObject = channelObject;
            return self();
        }

        public B duration(Long duration) {
            this.duration = duration;
            return self();
        }

        public B episodeNumber(String episodeNumber) {
            this.episodeNumber = episodeNumber;
            return self();
        }

        public B longDescription(String longDescription) {
            this.longDescription = longDescription;
            return self();
        }

        public B name(String name) {
            this.name = name;
            return self();
        }

        public B parentalRating(String parentalRating) {
            this.parentalRating = parentalRating;
            return self();
        }

        public B referenceId(String referenceId) {
            this.referenceId = referenceId;
            return self();
        }

        public B seasonNumber(Integer seasonNumber) {
            this.seasonNumber = seasonNumber;
            return self();
        }

        @Override
        public abstract B self();

        public B showName(String showName) {
            this.showName = showName;
            return self();
        }

        /**
         * Same reference sharing as channelObject applies to the Image.
         */
        public B thumbnailImage(Image thumbnailImage) {
            this.thumbnailImage = thumbnailImage;
            return self();
        }

        @Override
        public String toString() {
            // All fields up to the label of accessLevel are appended here; that value and the
            // closing parenthesis are passed to ComposeUpdater.appendAndBuild, whose result is
            // returned.
            return ComposeUpdater.appendAndBuild(new StringBuilder("Video.VideoBuilder(super=").append(super.toString()).append(", videoId=")
                    .append(this.videoId).append(", referenceId=").append(this.referenceId).append(", duration=").append(this.duration)
                    .append(", name=").append(this.name).append(", showName=").append(this.showName).append(", seasonNumber=")
                    .append(this.seasonNumber).append(", episodeNumber=").append(this.episodeNumber).append(", longDescription=")
                    .append(this.longDescription).append(", channel=").append(this.channel).append(", channelObject=")
                    .append(this.channelObject).append(", thumbnailImage=").append(this.thumbnailImage)
                    .append(", parentalRating=").append(this.parentalRating).append(", videoType=").append(this.videoType)
                    .append(", accessLevel="), this.accessLevel, ")");
        }

        public B videoId(String videoId) {
            this.videoId = videoId;
            return self();
        }

        public B videoType(String videoType) {
            this.videoType = videoType;
            return self();
        }
    }

    /**
     * Leaves all fourteen fields null, giving Jackson and setter-based callers an empty instance.
     */
    public Video() {
        this.videoId = null;
        this.referenceId = null;
        this.duration = null;
        this.name = null;
        this.showName = null;
        this.seasonNumber = null;
        this.episodeNumber = null;
        this.longDescription = null;
        this.channel = null;
        this.channelObject = null;
        this.thumbnailImage = null;
        this.parentalRating = null;
        this.videoType = null;
        this.accessLevel = null;
    }

    /**
     * Runs Content's constructor on the same builder first, then copies each value; because the
     * parameter is VideoBuilder<?,?>, a subclass builder can be passed too.
     */
    public Video(VideoBuilder<?,?> builder) {
        super(builder);
        this.videoId = builder.videoId;
        this.referenceId = builder.referenceId;
        this.duration = builder.duration;
        this.name = builder.name;
        this.showName = builder.showName;
        this.seasonNumber = builder.seasonNumber;
        this.episodeNumber = builder.episodeNumber;
        this.longDescription = builder.longDescription;
        this.channel = builder.channel;
        this.channelObject = builder.channelObject;
        this.thumbnailImage = builder.thumbnailImage;
        this.parentalRating = builder.parentalRating;
        this.videoType = builder.videoType;
        this.accessLevel = builder.accessLevel;
    }

    /**
     * Returns the access level.
     *
     * @return the level
     */
    public String getAccessLevel() {
        return this.accessLevel;
    }

    /**
     * Returns the channel.
     *
     * @return the channel
     */
    public String getChannel() {
        return this.channel;
    }

    /**
     * Returns the channel object.
     *
     * @return the object
     */
    public ChannelDetails getChannelObject() {
        return this.channelObject;
    }

    /**
     * Returns the duration.
     *
     * @return the duration
     */
    public Long getDuration() {
        return this.duration;
    }

    /**
     * Returns the episode number.
     *
     * @return the number
     */
    public String getEpisodeNumber() {
        return this.episodeNumber;
    }

    /**
     * Returns the long description.
     *
     * @return the description
     */
    public String getLongDescription() {
        return this.longDescription;
    }

    /**
     * Returns the video name.
     *
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the parental rating.
     *
     * @return the rating
     */
    public String getParentalRating() {
        return this.parentalRating;
    }

    /**
     * Returns the reference id.
     *
     * @return the id
     */
    public String getReferenceId() {
        return this.referenceId;
    }

    /**
     * Returns the season number.
     *
     * @return the number
     */
    public Integer getSeasonNumber() {
        return this.seasonNumber;
    }

    /**
     * Returns the show name.
     *
     * @return the show name
     */
    public String getShowName() {
        return this.showName;
    }

    /**
     * Returns the thumbnail image.
     *
     * @return the image
     */
    public Image getThumbnailImage() {
        return this.thumbnailImage;
    }

    /**
     * Returns the video id.
     *
     * @return the id
     */
    public String getVideoId() {
        return this.videoId;
    }

    /**
     * Returns the video type.
     *
     * @return the type
     */
    public String getVideoType() {
        return this.videoType;
    }

    /**
     * Sets the access level.
     *
     * @param accessLevel the level
     */
    public Video setAccessLevel(String accessLevel) {
        // Every setter in this class returns this, so calls like new
        // Video().setVideoId(id).setDuration(d) chain.
        this.accessLevel = accessLevel;
        return this;
    }

    /**
     * Sets the channel.
     *
     * @param channel the channel
     */
    public Video setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Sets the channel object.
     *
     * @param channelObject the object
     */
    public Video setChannelObject(ChannelDetails channelObject) {
        this.channelObject = channelObject;
        return this;
    }

    /**
     * Sets the duration.
     *
     * @param duration the duration
     */
    public Video setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Sets the episode number.
     *
     * @param episodeNumber the number
     */
    public Video setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
        return this;
    }

    /**
     * Sets the long description.
     *
     * @param longDescription the description
     */
    public Video setLongDescription(String longDescription) {
        this.longDescription = longDescription;
        return this;
    }

    /**
     * Sets the video name.
     *
     * @param name the name
     */
    public Video setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Sets the parental rating.
     *
     * @param parentalRating the rating
     */
    public Video setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
        return this;
    }

    /**
     * Sets the reference id.
     *
     * @param referenceId the id
     */
    public Video setReferenceId(String referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    /**
     * Sets the season number.
     *
     * @param seasonNumber the number
     */
    public Video setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
        return this;
    }

    /**
     * Sets the show name.
     *
     * @param showName the show name
     */
    public Video setShowName(String showName) {
        this.showName = showName;
        return this;
    }

    /**
     * Sets the thumbnail image.
     *
     * @param thumbnailImage the image
     */
    public Video setThumbnailImage(Image thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
        return this;
    }

    /**
     * Sets the video id.
     *
     * @param videoId the id
     */
    public Video setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    /**
     * Sets the video type.
     *
     * @param videoType the type
     */
    public Video setVideoType(String videoType) {
        this.videoType = videoType;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Identity, type and canEqual come first so a subclass overriding canEqual can refuse
        // equality with a plain Video in both directions; then Content's state, then each field,
        // where two nulls are equal and one null is not.
        if (o == this) return true;
        if (!(o instanceof Video)) return false;
        final Video other = (Video) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$videoId = this.getVideoId();
        final Object other$videoId = other.getVideoId();
        if (this$videoId == null ? other$videoId != null : !this$videoId.equals(other$videoId)) return false;
        final Object this$referenceId = this.getReferenceId();
        final Object other$referenceId = other.getReferenceId();
        if (this$referenceId == null ? other$referenceId != null : !this$referenceId.equals(other$referenceId)) return false;
        // Long.equals compares by value, so two separately created durations of 5000 match.
        final Object this$duration = this.getDuration();
        final Object other$duration = other.getDuration();
        if (this$duration == null ? other$duration != null : !this$duration.equals(other$duration)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$showName = this.getShowName();
        final Object other$showName = other.getShowName();
        if (this$showName == null ? other$showName != null : !this$showName.equals(other$showName)) return false;
        final Object this$seasonNumber = this.getSeasonNumber();
        final Object other$seasonNumber = other.getSeasonNumber();
        if (this$seasonNumber == null ? other$seasonNumber != null : !this$seasonNumber.equals(other$seasonNumber)) return false;
        final Object this$episodeNumber = this.getEpisodeNumber();
        final Object other$episodeNumber = other.getEpisodeNumber();
        if (this$episodeNumber == null ? other$episodeNumber != null : !this$episodeNumber.equals(other$episodeNumber)) return false;
        final Object this$longDescription = this.getLongDescription();
        final Object other$longDescription = other.getLongDescription();
        if (this$longDescription == null ? other$longDescription != null : !this$longDescription.equals(other$longDescription)) return false;
        final Object this$channel = this.getChannel();
        final Object other$channel = other.getChannel();
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
        final Object this$channelObject = this.getChannelObject();
        final Object other$channelObject = other.getChannelObject();
        // Nested objects use their own equals; if ChannelDetails or Image does not override it,
        // only the same instance matches.
        if (this$channelObject == null ? other$channelObject != null : !this$channelObject.equals(other$channelObject)) return false;
        final Object this$thumbnailImage = this.getThumbnailImage();
        final Object other$thumbnailImage = other.getThumbnailImage();
        if (this$thumbnailImage == null ? other$thumbnailImage != null : !this$thumbnailImage.equals(other$thumbnailImage)) return false;
        final Object this$parentalRating = this.getParentalRating();
        final Object other$parentalRating = other.getParentalRating();
        if (this$parentalRating == null ? other$parentalRating != null : !this$parentalRating.equals(other$parentalRating)) return false;
        final Object this$videoType = this.getVideoType();
        final Object other$videoType = other.getVideoType();
        if (this$videoType == null ? other$videoType != null : !this$videoType.equals(other$videoType)) return false;
        final Object this$accessLevel = this.getAccessLevel();
        final Object other$accessLevel = other.getAccessLevel();
        if (this$accessLevel == null ? other$accessLevel != null : !this$accessLevel.equals(other$accessLevel)) return false;
        return true;
    }

    /**
     * A subclass that adds compared fields needs its own override to keep equality symmetric with
     * Video.
     */
    @Override
    public boolean canEqual(Object other) {
        return other instanceof Video;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + fieldHash, with 43 for null, so order matters:
        // with a parent hash of 0, videoId hashing to 1 and referenceId to 2 give 1*59+2 = 61
        // after two steps, but swapped values give 2*59+1 = 119; overflow wraps silently.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $videoId = this.getVideoId();
        result = result * PRIME + ($videoId == null ? 43 : $videoId.hashCode());
        final Object $referenceId = this.getReferenceId();
        result = result * PRIME + ($referenceId == null ? 43 : $referenceId.hashCode());
        final Object $duration = this.getDuration();
        result = result * PRIME + ($duration == null ? 43 : $duration.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $showName = this.getShowName();
        result = result * PRIME + ($showName == null ? 43 : $showName.hashCode());
        final Object $seasonNumber = this.getSeasonNumber();
        result = result * PRIME + ($seasonNumber == null ? 43 : $seasonNumber.hashCode());
        final Object $episodeNumber = this.getEpisodeNumber();
        result = result * PRIME + ($episodeNumber == null ? 43 : $episodeNumber.hashCode());
        final Object $longDescription = this.getLongDescription();
        result = result * PRIME + ($longDescription == null ? 43 : $longDescription.hashCode());
        final Object $channel = this.getChannel();
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        final Object $channelObject = this.getChannelObject();
        // Uses ChannelDetails.hashCode, which agrees with equals only if that class keeps its own
        // two methods consistent.
        result = result * PRIME + ($channelObject == null ? 43 : $channelObject.hashCode());
        final Object $thumbnailImage = this.getThumbnailImage();
        result = result * PRIME + ($thumbnailImage == null ? 43 : $thumbnailImage.hashCode());
        final Object $parentalRating = this.getParentalRating();
        result = result * PRIME + ($parentalRating == null ? 43 : $parentalRating.hashCode());
        final Object $videoType = this.getVideoType();
        result = result * PRIME + ($videoType == null ? 43 : $videoType.hashCode());
        final Object $accessLevel = this.getAccessLevel();
        result = result * PRIME + ($accessLevel == null ? 43 : $accessLevel.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Includes the nested objects through their toString and the full longDescription, so the
        // result can be long.
        return "Video(super=" + super.toString() + ", videoId=" + this.getVideoId() + ", referenceId=" + this.getReferenceId() + ", duration=" + this.getDuration() + ", name=" + this.getName() + ", showName=" + this.getShowName() + ", seasonNumber=" + this.getSeasonNumber() + ", episodeNumber=" + this.getEpisodeNumber() + ", longDescription=" + this.getLongDescription() + ", channel=" + this.getChannel() + ", channelObject=" + this.getChannelObject() + ", thumbnailImage=" + this.getThumbnailImage() + ", parentalRating=" + this.getParentalRating() + ", videoType=" + this.getVideoType() + ", accessLevel=" + this.getAccessLevel() + ")";
    }

    /**
     * Returns the abstract builder backed by VideoBuilderImpl, so build() yields a plain Video.
     */
    public static Video.VideoBuilder<?,?> builder() {
        return new Video.VideoBuilderImpl();
    }
}
