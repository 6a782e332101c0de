package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.Generated;

@JsonInclude
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "@productionClass"
)
@JsonSubTypes({})
@JsonPropertyOrder
public class PresentationEntity extends BaseEntity
{
	private static final long serialVersionUID = 1L;
	@JsonProperty
	@ExposedField
	private String label;
	@JsonProperty
	@ExposedField
	private String secondaryLabel;
	@JsonProperty
	@ExposedField
	private String tertiaryLabel;
	@JsonProperty
	@ExposedField
	private String secondarySlug;
	@JsonProperty
	@ExposedField
	private String tertiarySlug;
	@JsonProperty
	@ExposedField
	private String description;
	@JsonProperty
	@ExposedField
	private String displayableTag;
	@JsonProperty
	@ExposedField
	private Image mainImage;
	@JsonProperty
	@ExposedField
	private Image subImage;
	@JsonProperty
	@ExposedField
	private VideoPresentationEntity videoPreviewHorizontal;
	@JsonProperty
	@ExposedField
	private VideoPresentationEntity videoPreviewVertical;
	@JsonProperty
	@ExposedField
	private String richLabel;

	@Generated
	public PresentationEntity() {}

	@Generated
	public PresentationEntity(PresentationEntityBuilder<?, ?> builder) {
		super(builder);
		label = builder.label;
		secondaryLabel = builder.secondaryLabel;
		tertiaryLabel = builder.tertiaryLabel;
		secondarySlug = builder.secondarySlug;
		tertiarySlug = builder.tertiarySlug;
		description = builder.description;
		displayableTag = builder.displayableTag;
		mainImage = builder.mainImage;
		subImage = builder.subImage;
		videoPreviewHorizontal = builder.videoPreviewHorizontal;
		videoPreviewVertical = builder.videoPreviewVertical;
		richLabel = builder.richLabel;
	}

	@Generated
	public static PresentationEntityBuilder<?, ?> builder(){
		return new PresentationEntityBuilderImpl();
	}

	@Override
	@Generated
	protected boolean canEqual(Object o) {
		return o instanceof PresentationEntity;
	}

	@Override
	@Generated
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof PresentationEntity)) {
			return false;
		}
		PresentationEntity entity = (PresentationEntity) o;
		if (!entity.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		String label = getLabel();
		String label1 = entity.getLabel();
		if (label == null ? label1 != null : !label.equals(label1)) {
			return false;
		}
		String secondaryLabel = getSecondaryLabel();
		String secondaryLabel1 = entity.getSecondaryLabel();
		if (secondaryLabel == null ? secondaryLabel1 != null : !secondaryLabel.equals(secondaryLabel1)) {
			return false;
		}
		String tertiaryLabel = getTertiaryLabel();
		String tertiaryLabel1 = entity.getTertiaryLabel();
		if (tertiaryLabel == null ? tertiaryLabel1 != null : !tertiaryLabel.equals(tertiaryLabel1)) {
			return false;
		}
		String secondarySlug = getSecondarySlug();
		String secondarySlug1 = entity.getSecondarySlug();
		if (secondarySlug == null ? secondarySlug1 != null : !secondarySlug.equals(secondarySlug1)) {
			return false;
		}
		String tertiarySlug = getTertiarySlug();
		String tertiarySlug1 = entity.getTertiarySlug();
		if (tertiarySlug == null ? tertiarySlug1 != null : !tertiarySlug.equals(tertiarySlug1)) {
			return false;
		}
		String description = getDescription();
		String description1 = entity.getDescription();
		if (description == null ? description1 != null : !description.equals(description1)) {
			return false;
		}
		String displayableTag = getDisplayableTag();
		String displayableTag1 = entity.getDisplayableTag();
		if (displayableTag == null ? displayableTag1 != null : !displayableTag.equals(displayableTag1)) {
			return false;
		}
		Image mainImage = getMainImage();
		Image mainImage1 = entity.getMainImage();
		if (mainImage == null ? mainImage1 != null : !mainImage.equals(mainImage1)) {
			return false;
		}
		Image subImage = getSubImage();
		Image subImage1 = entity.getSubImage();
		if (subImage == null ? subImage1 != null : !subImage.equals(subImage1)) {
			return false;
		}
		VideoPresentationEntity videoPreviewHorizontal = getVideoPreviewHorizontal();
		VideoPresentationEntity videoPreviewHorizontal1 = entity.getVideoPreviewHorizontal();
		if (videoPreviewHorizontal == null ? videoPreviewHorizontal1 != null
				: !videoPreviewHorizontal.equals(videoPreviewHorizontal1)) {
			return false;
		}
		VideoPresentationEntity videoPreviewVertical = getVideoPreviewVertical();
		VideoPresentationEntity videoPreviewVertical1 = entity.getVideoPreviewVertical();
		if (videoPreviewVertical == null ? videoPreviewVertical1 != null
				: !videoPreviewVertical.equals(videoPreviewVertical1)) {
			return false;
		}
		String richLabel = getRichLabel();
		String richLabel1 = entity.getRichLabel();
		if (richLabel == null ? richLabel1 != null : !richLabel.equals(richLabel1)) {
			return false;
		}
		return true;
	}

	@Generated
	public String getDescription() {
		return description;
	}

	@Generated
	public String getDisplayableTag() {
		return displayableTag;
	}

	@Generated
	public String getLabel() {
		return label;
	}

	@Generated
	public Image getMainImage() {
		return mainImage;
	}

	@Generated
	public String getRichLabel() {
		return richLabel;
	}

	@Generated
	public String getSecondaryLabel() {
		return secondaryLabel;
	}

	@Generated
	public String getSecondarySlug() {
		return secondarySlug;
	}

	@Generated
	public Image getSubImage() {
		return subImage;
	}

	@Generated
	public String getTertiaryLabel() {
		return tertiaryLabel;
	}

	@Generated
	public String getTertiarySlug() {
		return tertiarySlug;
	}

	@Generated
	public VideoPresentationEntity getVideoPreviewHorizontal() {
		return videoPreviewHorizontal;
	}

	@Generated
	public VideoPresentationEntity getVideoPreviewVertical() {
		return videoPreviewVertical;
	}

	@Override
	@Generated
	public int hashCode() {
		int hashCode = super.hashCode();
		String label = getLabel();
		int i = 43;
		int i1 = hashCode * 59 + (label == null ? 43 : label.hashCode());
		String secondaryLabel = getSecondaryLabel();
		int i2 = i1 * 59 + (secondaryLabel == null ? 43 : secondaryLabel.hashCode());
		String tertiaryLabel = getTertiaryLabel();
		int i3 = i2 * 59 + (tertiaryLabel == null ? 43 : tertiaryLabel.hashCode());
		String secondarySlug = getSecondarySlug();
		int i4 = i3 * 59 + (secondarySlug == null ? 43 : secondarySlug.hashCode());
		String tertiarySlug = getTertiarySlug();
		int i5 = i4 * 59 + (tertiarySlug == null ? 43 : tertiarySlug.hashCode());
		String description = getDescription();
		int i6 = i5 * 59 + (description == null ? 43 : description.hashCode());
		String displayableTag = getDisplayableTag();
		int i7 = i6 * 59 + (displayableTag == null ? 43 : displayableTag.hashCode());
		Image mainImage = getMainImage();
		int i8 = i7 * 59 + (mainImage == null ? 43 : mainImage.hashCode());
		Image subImage = getSubImage();
		int i9 = i8 * 59 + (subImage == null ? 43 : subImage.hashCode());
		VideoPresentationEntity videoPreviewHorizontal = getVideoPreviewHorizontal();
		int i10 = i9 * 59 + (videoPreviewHorizontal == null ? 43 : videoPreviewHorizontal.hashCode());
		VideoPresentationEntity videoPreviewVertical = getVideoPreviewVertical();
		int i11 = i10 * 59 + (videoPreviewVertical == null ? 43 : videoPreviewVertical.hashCode());
		String richLabel = getRichLabel();
		return i11 * 59 + (richLabel != null ? richLabel.hashCode() : i);
	}

	@Generated
	public abstract static class PresentationEntityBuilder<C extends PresentationEntity, B extends PresentationEntityBuilder<C, B>> extends BaseEntity.BaseEntityBuilder<C, B>{
		@Generated
		private String description;
		@Generated
		private String displayableTag;
		@Generated
		private String label;
		@Generated
		private Image mainImage;
		@Generated
		private String richLabel;
		@Generated
		private String secondaryLabel;
		@Generated
		private String secondarySlug;
		@Generated
		private Image subImage;
		@Generated
		private String tertiaryLabel;
		@Generated
		private String tertiarySlug;
		@Generated
		private VideoPresentationEntity videoPreviewHorizontal;
		@Generated
		private VideoPresentationEntity videoPreviewVertical;

		@Override
		@Generated
		public abstract C build();

		@Override
		@Generated
		protected abstract B self();

		@JsonProperty
		@Generated
		public B label(String label){
			this.label=label;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B secondaryLabel(String secondaryLabel){
			this.secondaryLabel=secondaryLabel;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B tertiaryLabel(String tertiaryLabel){
			this.tertiaryLabel=tertiaryLabel;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B secondarySlug(String secondarySlug){
			this.secondarySlug=secondarySlug;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B tertiarySlug(String tertiarySlug){
			this.tertiarySlug=tertiarySlug;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B description(String description){
			this.description=description;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B displayableTag(String displayableTag){
			this.displayableTag=displayableTag;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B mainImage(Image mainImage){
			this.mainImage=mainImage;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B subImage(Image subImage){
			this.subImage=subImage;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B videoPreviewHorizontal(VideoPresentationEntity videoPreviewHorizontal){
			this.videoPreviewHorizontal=videoPreviewHorizontal;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B videoPreviewVertical(VideoPresentationEntity videoPreviewVertical){
			this.videoPreviewVertical=videoPreviewVertical;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B richLabel(String richLabel){
			this.richLabel=richLabel;
			return self();
		}

		@Override
		@Generated
		public String toString() {
			return new StringBuilder("PresentationEntity.PresentationEntityBuilder(super=")
					.append(super.toString()).append(", label=").append(label).append(", secondaryLabel=")
					.append(secondaryLabel).append(", tertiaryLabel=").append(tertiaryLabel).append(", secondarySlug=")
					.append(secondarySlug).append(", tertiarySlug=").append(tertiarySlug).append(", description=")
					.append(description).append(", displayableTag=").append(displayableTag).append(", mainImage=")
					.append(mainImage).append(", subImage=").append(subImage).append(", videoPreviewHorizontal=")
					.append(videoPreviewHorizontal).append(", videoPreviewVertical=").append(videoPreviewVertical)
					.append(", richLabel=").append(richLabel).append(")").toString();
		}
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setLabel(String label){
		this.label=label;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setSecondaryLabel(String secondaryLabel){
		this.secondaryLabel=secondaryLabel;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setTertiaryLabel(String tertiaryLabel){
		this.tertiaryLabel=tertiaryLabel;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setSecondarySlug(String secondarySlug){
		this.secondarySlug=secondarySlug;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setTertiarySlug(String tertiarySlug){
		this.tertiarySlug=tertiarySlug;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setDescription(String description){
		this.description=description;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setDisplayableTag(String displayableTag){
		this.displayableTag=displayableTag;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setMainImage(Image mainImage){
		this.mainImage=mainImage;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setSubImage(Image subImage){
		this.subImage=subImage;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setVideoPreviewHorizontal(VideoPresentationEntity videoPreviewHorizontal){
		this.videoPreviewHorizontal=videoPreviewHorizontal;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setVideoPreviewVertical(VideoPresentationEntity videoPreviewVertical){
		this.videoPreviewVertical=videoPreviewVertical;
		return this;
	}
	
	@JsonProperty
	@Generated
	public PresentationEntity setRichLabel(String richLabel){
		this.richLabel=richLabel;
		return this;
	}

	@Override
	@Generated
	public String toString() {
		return "PresentationEntity(super=" + super.toString() + ", label=" + getLabel() + ", secondaryLabel="
				+ getSecondaryLabel() + ", tertiaryLabel=" + getTertiaryLabel() + ", secondarySlug="
				+ getSecondarySlug() + ", tertiarySlug=" + getTertiarySlug() + ", description=" + getDescription()
				+ ", displayableTag=" + getDisplayableTag() + ", mainImage=" + getMainImage() + ", subImage="
				+ getSubImage() + ", videoPreviewHorizontal=" + getVideoPreviewHorizontal() + ", videoPreviewVertical="
				+ getVideoPreviewVertical() + ", richLabel=" + getRichLabel() + ")";
	}

	@Generated
	public static final class PresentationEntityBuilderImpl extends PresentationEntityBuilder<PresentationEntity, PresentationEntityBuilderImpl>{

			@Generated
			private PresentationEntityBuilderImpl() {}

			@Override
			@Generated
			public PresentationEntityBuilderImpl self() {
				return this;
			}
	
			@Override
			@Generated
			public PresentationEntity build() {
				return new PresentationEntity(this);
			}
	}
}
