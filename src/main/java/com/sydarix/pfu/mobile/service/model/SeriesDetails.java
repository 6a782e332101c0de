/*
 * Extends Series with text fields, a live-preview video, a channel given both as a string and as a
 * ChannelDetails object, and a list of Content items. Items are gathered in the builder's growable
 * ArrayList and frozen into an unmodifiable snapshot when the constructor runs. Afterwards,
 * addItemsItem and clearItems swap in a fresh ArrayList so the object can still be edited, while
 * setItems stores whatever list it is given. equals, hashCode and toString extend the Series
 * results with the eight local fields, with items last.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import javax.validation.Valid;

import annotations.typed.TypeParameterTarget;

@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
public class SeriesDetails extends Series {

  @JsonProperty
  @ExposedField
  private String description = null;

  @JsonProperty
  @ExposedField
  @Valid
  private VideoDetails videoLivePreview = null;

  @JsonProperty
  @ExposedField
  @Valid
  private ChannelDetails channelObject = null;

  /**
   * Kept independent of channelObject, and neither setter updates the other.
   */
  @JsonProperty
  @ExposedField
  private String channel = null;

  @JsonProperty
  @ExposedField
  private String promoTag = null;

  @JsonProperty
  @ExposedField
  private String promoDescription = null;

  @JsonProperty
  @ExposedField
  private String parentalRating = null;

  /**
   * Null on a no-arg instance but never null on a builder-made one. equals treats null and an
   * empty list as different, so the two routes can give unequal objects whose other fields match.
   */
  @JsonProperty
  @ExposedField
  @Valid
  private java.util.List<Content> items = null;

  public SeriesDetails() {}

  public SeriesDetails(SeriesDetailsBuilder<?, ?> b) {
    super(b);
    this.description = b.description;
    this.videoLivePreview = b.videoLivePreview;
    this.channelObject = b.channelObject;
    this.channel = b.channel;
    this.promoTag = b.promoTag;
    this.promoDescription = b.promoDescription;
    this.parentalRating = b.parentalRating;
    java.util.List<Content> items;
    // Sizes the snapshot: a null or empty builder list gives Collections.emptyList(), one element
    // gives a singletonList, and two or more are copied into a new ArrayList wrapped as
    // unmodifiable. None of the three accepts add or remove, and none shares storage with the
    // builder, so later builder calls never reach this object.
    switch (b.items == null ? 0 : b.items.size()) {
      case 0:
        items = java.util.Collections.emptyList();
        break;
      case 1:
        items = java.util.Collections.singletonList(b.items.get(0));
        break;
      default:
        items = java.util.Collections.unmodifiableList(new java.util.ArrayList<>(b.items));
    }
    this.items = items;
  }

  public static SeriesDetailsBuilder<?, ?> builder() {
    return new SeriesDetailsBuilderImpl();
  }

  /**
   * A new ArrayList is made when items is null, and a copy when it is not an ArrayList (a list
   * that came from the builder is unmodifiable).
   */
  public SeriesDetails addItemsItem(final Content itemsItem) {
    if (this.items == null) this.items = new java.util.ArrayList<Content>();
    else if (!(this.items instanceof java.util.ArrayList)) this.items = new java.util.ArrayList<Content>(this.items);
    // If setItems stored a caller's ArrayList, the element is added to that same list, and the
    // caller sees it.
    this.items.add(itemsItem);
    return this;
  }

  @Override
  public boolean canEqual(final Object other) {
    // Requiring SeriesDetails here is what makes Series.equals reject a SeriesDetails argument at
    // its canEqual step.
    return other instanceof SeriesDetails;
  }

  /**
   * Does nothing when items is null. Otherwise replaces the list with an empty one, since a
   * builder-made list is unmodifiable.
   */
  public SeriesDetails clearItems() {
    // A list stored through setItems is replaced rather than cleared, so the caller's list keeps
    // its elements.
    if (this.items != null) this.items = new java.util.ArrayList<Content>();
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof SeriesDetails)) return false;
    final SeriesDetails other = (SeriesDetails) o;
    if (!other.canEqual((Object) this)) return false;
    if (!super.equals(o)) return false;
    final Object this$description = this.getDescription();
    final Object other$description = other.getDescription();
    if (this$description == null
        ? other$description != null
        : !this$description.equals(other$description)) return false;
    final Object this$videoLivePreview = this.getVideoLivePreview();
    final Object other$videoLivePreview = other.getVideoLivePreview();
    if (this$videoLivePreview == null
        ? other$videoLivePreview != null
        : !this$videoLivePreview.equals(other$videoLivePreview)) return false;
    final Object this$channelObject = this.getChannelObject();
    final Object other$channelObject = other.getChannelObject();
    if (this$channelObject == null
        ? other$channelObject != null
        : !this$channelObject.equals(other$channelObject)) return false;
    final Object this$channel = this.getChannel();
    final Object other$channel = other.getChannel();
    if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel))
      return false;
    final Object this$promoTag = this.getPromoTag();
    final Object other$promoTag = other.getPromoTag();
    if (this$promoTag == null ? other$promoTag != null : !this$promoTag.equals(other$promoTag))
      return false;
    final Object this$promoDescription = this.getPromoDescription();
    final Object other$promoDescription = other.getPromoDescription();
    if (this$promoDescription == null
        ? other$promoDescription != null
        : !this$promoDescription.equals(other$promoDescription)) return false;
    final Object this$parentalRating = this.getParentalRating();
    final Object other$parentalRating = other.getParentalRating();
    if (this$parentalRating == null
        ? other$parentalRating != null
        : !this$parentalRating.equals(other$parentalRating)) return false;
    final Object this$items = this.getItems();
    final Object other$items = other.getItems();
    // List.equals compares elements pairwise in order, so the same items in another order make two
    // objects unequal.
    if (this$items == null ? other$items != null : !this$items.equals(other$items)) return false;
    return true;
  }

  public String getChannel() {
    return this.channel;
  }

  public ChannelDetails getChannelObject() {
    return this.channelObject;
  }

  public String getDescription() {
    return this.description;
  }

  /**
   * Returns the stored list itself. On a builder-made object that list is unmodifiable, so items
   * should be changed through addItemsItem, clearItems or setItems.
   */
  public java.util.List<Content> getItems() {
    return this.items;
  }

  public String getParentalRating() {
    return this.parentalRating;
  }

  public String getPromoDescription() {
    return this.promoDescription;
  }

  public String getPromoTag() {
    return this.promoTag;
  }

  public VideoDetails getVideoLivePreview() {
    return this.videoLivePreview;
  }

  @Override
  public int hashCode() {
    // Uses the same 59 and 43 folding as Series, applied after Series's hash to the eight fields
    // in declaration order. The list hash also depends on item order, so it agrees with equals.
    final int PRIME = 59;
    int result = super.hashCode();
    final Object $description = this.getDescription();
    result = result * PRIME + ($description == null ? 43 : $description.hashCode());
    final Object $videoLivePreview = this.getVideoLivePreview();
    result = result * PRIME + ($videoLivePreview == null ? 43 : $videoLivePreview.hashCode());
    final Object $channelObject = this.getChannelObject();
    result = result * PRIME + ($channelObject == null ? 43 : $channelObject.hashCode());
    final Object $channel = this.getChannel();
    result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
    final Object $promoTag = this.getPromoTag();
    result = result * PRIME + ($promoTag == null ? 43 : $promoTag.hashCode());
    final Object $promoDescription = this.getPromoDescription();
    result = result * PRIME + ($promoDescription == null ? 43 : $promoDescription.hashCode());
    final Object $parentalRating = this.getParentalRating();
    result = result * PRIME + ($parentalRating == null ? 43 : $parentalRating.hashCode());
    final Object $items = this.getItems();
    result = result * PRIME + ($items == null ? 43 : $items.hashCode());
    return result;
  }

  public SeriesDetails setChannel(final String channel) {
    this.channel = channel;
    return this;
  }

  public SeriesDetails setChannelObject(final ChannelDetails channelObject) {
    this.channelObject = channelObject;
    return this;
  }

  public SeriesDetails setDescription(final String description) {
    this.description = description;
    return this;
  }

  /**
   * Keeps the given reference without copying it, so later changes the caller makes to that list
   * show up here. Null is accepted.
   */
  public SeriesDetails setItems(final java.util.List<Content> items) {
    this.items = items;
    return this;
  }

  public SeriesDetails setParentalRating(final String parentalRating) {
    this.parentalRating = parentalRating;
    return this;
  }

  public SeriesDetails setPromoDescription(final String promoDescription) {
    this.promoDescription = promoDescription;
    return this;
  }

  public SeriesDetails setPromoTag(final String promoTag) {
    this.promoTag = promoTag;
    return this;
  }

  public SeriesDetails setVideoLivePreview(final VideoDetails videoLivePreview) {
    this.videoLivePreview = videoLivePreview;
    return this;
  }

  @Override
  public String toString() {
    return "SeriesDetails(super="
        + super.toString()
        + ", description="
        + this.getDescription()
        + ", videoLivePreview="
        + this.getVideoLivePreview()
        + ", channelObject="
        + this.getChannelObject()
        + ", channel="
        + this.getChannel()
        + ", promoTag="
        + this.getPromoTag()
        + ", promoDescription="
        + this.getPromoDescription()
        + ", parentalRating="
        + this.getParentalRating()
        + ", items="
        + this.getItems()
        + ")";
  }

  /**
   * The only concrete builder here. Its private constructor means outside code obtains one through
   * builder().
   */
  public static final class SeriesDetailsBuilderImpl
      extends SeriesDetailsBuilder<SeriesDetails, SeriesDetailsBuilderImpl> {

    private SeriesDetailsBuilderImpl() {}

    @Override
    public SeriesDetailsBuilderImpl self() {
      return this;
    }

    @Override
    public SeriesDetails build() {
      return new SeriesDetails(this);
    }
  }

  public abstract static class SeriesDetailsBuilder<
          C extends SeriesDetails, B extends SeriesDetailsBuilder<C, B>>
      extends SeriesBuilder<C, B> {
    private String description;

    private VideoDetails videoLivePreview;

    private ChannelDetails channelObject;

    private String channel;

    private String promoTag;

    private String promoDescription;

    private String parentalRating;

    /**
     * Declared as ArrayList so both items() overloads can append in place. It stays null until the
     * first item arrives.
     */
    private java.util.ArrayList<Content> items;

    public B items(final Content items) {
      // Created lazily, so a builder that never receives items reaches the constructor with null,
      // which becomes an empty list.
      if (this.items == null) this.items = new java.util.ArrayList<Content>();
      this.items.add(items);
      return self();
    }

    /**
     * Appends the collection's elements in iteration order after any items already gathered.
     * Repeated calls accumulate rather than replace.
     */
    public B items(final java.util.Collection<? extends Content> items) {
      if (this.items == null) this.items = new java.util.ArrayList<Content>();
      this.items.addAll(items);
      return self();
    }

    public B channel(final String channel) {
      this.channel = channel;
      return self();
    }

    public B channelObject(final ChannelDetails channelObject) {
      this.channelObject = channelObject;
      return self();
    }

    public B clearItems() {
      // Empties the existing list in place. Objects already built are unaffected because the
      // constructor copied from this list.
      if (this.items != null) this.items.clear();
      return self();
    }

    public B description(final String description) {
      this.description = description;
      return self();
    }

    public B parentalRating(final String parentalRating) {
      this.parentalRating = parentalRating;
      return self();
    }

    public B promoDescription(final String promoDescription) {
      this.promoDescription = promoDescription;
      return self();
    }

    public B promoTag(final String promoTag) {
      this.promoTag = promoTag;
      return self();
    }

    @Override
    public abstract B self();

    @Override
    public abstract C build();

    @Override
    public String toString() {
      return "SeriesDetails.SeriesDetailsBuilder(super="
          + super.toString()
          + ", description="
          + this.description
          + ", videoLivePreview="
          + this.videoLivePreview
          + ", channelObject="
          + this.channelObject
          + ", channel="
          + this.channel
          + ", promoTag="
          + this.promoTag
          + ", promoDescription="
          + this.promoDescription
          + ", parentalRating="
          + this.parentalRating
          + ", items="
          + this.items
          + ")";
    }

    /**
     * Stores the VideoDetails reference as given, so it is shared with each object built
     * afterwards rather than copied.
     */
    public B videoLivePreview(final VideoDetails videoLivePreview) {
      this.videoLivePreview = videoLivePreview;
      return self();
    }
  }
}
