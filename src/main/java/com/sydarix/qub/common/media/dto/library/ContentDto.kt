/*
 * Defines the abstract base for library content items, keeping each field in a private backing
 * property and exposing it through a property or a setter method. Several string getters turn null
 * into an empty string. toMap and fromMap move the fields to and from a string-keyed map. withBase
 * copies the shared fields from another instance into this one. The remaining read-only properties
 * derive values for ads, permissions, sharing and analytics from the stored fields, and subclasses
 * override the open ones.
 */
package com.sydarix.qub.common.media.dto.library

import androidx.annotation.Keep
import app.content.model.ExtraData
import app.content.model.MapConvertible
import app.download2.DownloadSource
import app.util2.putIfNotBlank
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.InterestsDto
import com.sydarix.qub.common.media.dto.PermissionDetailsDto
import com.sydarix.qub.common.media.dto.RatioImageDto
import com.sydarix.qub.common.media.dto.SourceReferenceDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming the class.
 * Subclasses inherit all storage here and only override the open properties.
 */
@Keep
abstract class ContentDto : MapConvertible {
    // Backing fields; several accessors below fall back to an empty string when the field is null.
    private var _absoluteUrl: String? = null
    private var _activationDate: String? = null
    /**
     * Starts as an empty map rather than null, so adUnit gives "" and licenser gives null until a
     * context is set; fromMap can still store null here.
     */
    private var _adContext: Map<String, String>? = emptyMap()
    private var _associatedEntities: List<ContentListDto> = emptyList()
    /**
     * Starts as "", unlike most nullable fields, but the description getter hides the difference
     * because it maps null to "" anyway.
     */
    private var _description: String? = ""
    private var _expirationDate: String? = null
    private var _id: String = ""
    private var _secondaryId: String = ""
    private var _interests: InterestsDto? = null
    private var _label: String? = ""
    private var _mainImages: List<RatioImageDto>? = null
    private var _next: String? = null
    private var _owner: ContentOwnerEnum? = null
    private var _permissionGroups: List<String> = emptyList()
    private var _permissionId: String? = null
    /**
     * Keyed first by permissionId, then by a device type value, as read by
     * currentPermissionDetails.
     */
    private var _permissionInformationMap: Map<String, Map<String, PermissionDetailsDto>>? = emptyMap()
    private var _progress: Double? = null
    private var _secondaryLabel: String? = null
    private var _secondarySlug: String? = null
    private var _seoTitle: String? = ""
    private var _slug: String? = null
    private var _source: String = ""
    private var _sourceReference: SourceReferenceDto? = null
    private var _sponsors: List<ExternalLinkPresentationDto>? = null
    private var _subImages: List<RatioImageDto>? = null
    private var _tertiaryLabel: String? = null
    private var _typology: TypologyEnum = TypologyEnum.UNKNOWN
    private var _videoPreviewHorizontal: VideoDto? = null
    private var _videoPreviewVertical: VideoDto? = null
    private var _displayableTag: String? = null
    private var _teaserMode: Boolean = false

    var absoluteUrl: String?
        get() = _absoluteUrl
        set(value) { _absoluteUrl = value }
    var activationDate: String?
        get() = _activationDate
        set(value) { _activationDate = value }
    /**
     * Open with a separate setter, so a subclass override changes what toMap, withBase, adUnit and
     * licenser read, while setAdContext still writes only the backing field.
     */
    open val adContext: Map<String, String>?
        get() = _adContext

    fun setAdContext(map: Map<String, String>?) {
        _adContext = map
    }

    var associatedEntities: List<ContentListDto>
        get() = _associatedEntities
        set(associatedEntities) { _associatedEntities = associatedEntities }
    /**
     * Callers always get a non-null string; null or missing input reads back as "".
     */
    val description: String
        get() = _description ?: ""

    fun setDescription(description: String?) {
        _description = description
    }

    var expirationDate: String?
        get() = _expirationDate
        set(value) { _expirationDate = value }
    var id: String
        get() = _id
        set(id) { _id = id }
    var secondaryId: String
        get() = _secondaryId
        set(secondaryId) { _secondaryId = secondaryId }
    open val interests: InterestsDto?
        get() = _interests

    fun setInterests(dto: InterestsDto?) {
        _interests = dto
    }

    val label: String
        get() = _label ?: ""

    fun setLabel(label: String?) {
        _label = label
    }

    var mainImages: List<RatioImageDto>?
        get() = _mainImages
        set(value) { _mainImages = value }
    var next: String?
        get() = _next
        set(value) { _next = value }
    var owner: ContentOwnerEnum?
        get() = _owner
        set(value) { _owner = value }
    var permissionGroups: List<String>
        get() = _permissionGroups
        set(permissionGroups) { _permissionGroups = permissionGroups }
    var permissionId: String?
        get() = _permissionId
        set(value) { _permissionId = value }
    var permissionInformationMap: Map<String, Map<String, PermissionDetailsDto>>?
        get() = _permissionInformationMap
        set(value) { _permissionInformationMap = value }
    var progress: Double?
        get() = _progress
        set(value) { _progress = value }
    val secondaryLabel: String
        get() = _secondaryLabel ?: ""

    fun setSecondaryLabel(secondaryLabel: String?) {
        _secondaryLabel = secondaryLabel
    }

    var secondarySlug: String?
        get() = _secondarySlug
        set(value) { _secondarySlug = value }
    val seoTitle: String
        get() = _seoTitle ?: ""

    fun setSeoTitle(seoTitle: String?) {
        _seoTitle = seoTitle
    }

    /**
     * contentSlug returns this value unless a subclass overrides contentSlug itself.
     */
    open val slug: String
        get() = _slug ?: ""

    fun setSlug(slug: String?) {
        _slug = slug
    }

    open val source: String
        get() = _source

    fun setSource(source: String) {
        _source = source
    }

    open val sourceReference: SourceReferenceDto?
        get() = _sourceReference

    fun setSourceReference(dto: SourceReferenceDto?) {
        _sourceReference = dto
    }

    var sponsors: List<ExternalLinkPresentationDto>?
        get() = _sponsors
        set(value) { _sponsors = value }
    var subImages: List<RatioImageDto>?
        get() = _subImages
        set(value) { _subImages = value }
    val tertiaryLabel: String
        get() = _tertiaryLabel ?: ""

    fun setTertiaryLabel(tertiaryLabel: String?) {
        _tertiaryLabel = tertiaryLabel
    }

    open val typology: TypologyEnum
        get() = _typology

    fun setTypology(typology: TypologyEnum) {
        _typology = typology
    }

    var videoPreviewHorizontal: VideoDto?
        get() = _videoPreviewHorizontal
        set(value) { _videoPreviewHorizontal = value }
    var videoPreviewVertical: VideoDto?
        get() = _videoPreviewVertical
        set(value) { _videoPreviewVertical = value }
    /**
     * Neither property has a backing field here. extraData is not read by toMap, fromMap or
     * withBase, and parentAlias is mapped but not copied by withBase.
     */
    open var extraData: ExtraData? = null
    open var parentAlias: String? = null
    var displayableTag: String?
        get() = _displayableTag
        set(value) { _displayableTag = value }
    var teaserMode: Boolean
        get() = _teaserMode
        set(value) { _teaserMode = value }
    /**
     * Reads a backing field declared further down. It is only read when the getter runs, after
     * construction, so the declaration order does not matter.
     */
    val containerSlug: String get() = _containerSlug ?: ""

    fun setContainerSlug(slug: String?) {
        _containerSlug = slug
    }

    val recommendationId: String get() = _recommendationId ?: ""

    fun setRecommendationId(recommendationId: String?) {
        _recommendationId = recommendationId
    }

    /**
     * Nullable storage, but the getter below turns null into false.
     */
    private var _isContinuousListeningEnabled: Boolean? = false
    private var _containerSlug: String? = null
    private var _recommendationId: String? = null

    val isContinuousListeningEnabled: Boolean
        get() = _isContinuousListeningEnabled ?: false

    fun setIsContinuousListeningEnabled(isContinuousListeningEnabled: Boolean?) {
        _isContinuousListeningEnabled = isContinuousListeningEnabled
    }

    /**
     * Most values are written through the public getters, so null label, description, seoTitle,
     * slug and the other defaulted strings are written as "". containerSlug and recommendationId
     * are written from their raw fields and may be null. owner and typology are stored as their
     * value property, not as the enum object.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        map["absoluteUrl"] = absoluteUrl
        map["activationDate"] = activationDate
        map["adContext"] = adContext
        map["associatedEntities"] = associatedEntities
        map["description"] = description
        map["expirationDate"] = expirationDate
        map["id"] = id
        map["secondaryId"] = secondaryId
        map["interests"] = interests
        map["label"] = label
        map["mainImages"] = mainImages
        map["next"] = next
        // A null owner writes null, not an empty string.
        map["owner"] = owner?.value
        map["permissionGroups"] = permissionGroups
        map["permissionInformationMap"] = permissionInformationMap
        map["progress"] = progress
        map["secondaryLabel"] = secondaryLabel
        map["secondarySlug"] = secondarySlug
        map["slug"] = slug
        map["source"] = source
        map["sourceReference"] = sourceReference
        map["sponsors"] = sponsors
        map["subImages"] = subImages
        map["tertiaryLabel"] = tertiaryLabel
        map["typology"] = typology.value
        map["videoPreviewHorizontal"] = videoPreviewHorizontal
        map["videoPreviewVertical"] = videoPreviewVertical
        map["parentAlias"] = parentAlias
        map["displayableTag"] = displayableTag
        map["teaserMode"] = teaserMode
        map["isContinuousListeningEnabled"] = isContinuousListeningEnabled
        map["containerSlug"] = _containerSlug
        map["recommendationId"] = _recommendationId
    }

    /**
     * Fills this instance in place and always returns null, so callers must keep their own
     * reference to the object. Missing keys reset each field to its default instead of leaving the
     * old value.
     */
    override fun fromMap(map: Map<Any, Any>): ContentDto? {
        absoluteUrl = map["absoluteUrl"]?.toString()
        activationDate = map["activationDate"]?.toString()
        // Because of generic type erasure, this cast only checks that the value is a Map; the key
        // and value types are not verified.
        setAdContext(map["adContext"] as? Map<String, String>)
        associatedEntities = map["associatedEntities"] as? List<ContentListDto> ?: emptyList()
        setDescription(map["description"]?.toString())
        expirationDate = map["expirationDate"]?.toString()
        id = map["id"]?.toString() ?: ""
        secondaryId = map["secondaryId"]?.toString() ?: ""
        setInterests(map["interests"] as? InterestsDto)
        setLabel(map["label"]?.toString())
        mainImages = map["mainImages"] as? List<RatioImageDto>
        next = map["next"]?.toString()
        // Parses the string as an enum constant name. A missing key becomes "", which no constant
        // matches, so owner ends up null.
        owner = try {
            enumValueOf<ContentOwnerEnum>(map["owner"]?.toString() ?: "")
        } catch (e: IllegalArgumentException) {
            null
        }
        permissionGroups = map["permissionGroups"] as? List<String> ?: emptyList()
        permissionInformationMap = map["permissionInformationMap"] as? Map<String, Map<String, PermissionDetailsDto>> ?: emptyMap()
        progress = map["progress"]?.toString()?.toDouble()
        setSecondaryLabel(map["secondaryLabel"]?.toString())
        setSlug(map["slug"]?.toString())
        setSource(map["source"]?.toString() ?: "")
        setSourceReference(map["sourceReference"] as? SourceReferenceDto)
        sponsors = map["sponsors"] as? List<ExternalLinkPresentationDto>
        subImages = map["subImages"] as? List<RatioImageDto>
        setTertiaryLabel(map["tertiaryLabel"]?.toString())
        // Any name that is not a constant, including a missing one, falls back to UNKNOWN, so
        // typology is never null.
        setTypology(
            (try {
                enumValueOf<TypologyEnum>(map["typology"]?.toString() ?: "")
            } catch (e: IllegalArgumentException) {
                null
            }) ?: TypologyEnum.UNKNOWN
        )
        videoPreviewHorizontal = map["videoPreviewHorizontal"] as? VideoDto
        videoPreviewVertical = map["videoPreviewVertical"] as? VideoDto
        displayableTag = map["displayableTag"]?.toString()
        // Only a real Boolean sets this. A string such as "true" fails the safe cast and gives
        // false.
        teaserMode = (map["teaserMode"] as? Boolean ?: false)
        parentAlias = map["parentAlias"]?.toString()
        // This is a hard cast. A missing key gives false, but a non-Boolean value throws
        // ClassCastException.
        setIsContinuousListeningEnabled(map["isContinuousListeningEnabled"] as Boolean? ?: false)
        setContainerSlug(map["containerSlug"]?.toString())
        setRecommendationId(map["recommendationId"]?.toString())
        return null
    }

    /**
     * Reads base through its public getters, so any overrides in base's subclass supply the
     * values, and null strings like label arrive here as "". permissionId, extraData, parentAlias,
     * displayableTag and teaserMode are not copied and keep this instance's values. The cast to T
     * is erased at runtime, so a mismatched T fails where the caller uses the result, not inside
     * this method.
     */
    fun <T : ContentDto> withBase(base: ContentDto): T {
        this._absoluteUrl = base.absoluteUrl
        this._activationDate = base.activationDate
        this._adContext = base.adContext
        this._associatedEntities = base.associatedEntities
        this._expirationDate = base.expirationDate
        this._description = base.description
        this._id = base.id
        this._secondaryId = base.secondaryId
        this._interests = base.interests
        this._label = base.label
        this._mainImages = base.mainImages
        this._next = base.next
        this._owner = base.owner
        this._permissionGroups = base.permissionGroups
        this._permissionInformationMap = base.permissionInformationMap
        this._progress = base.progress
        this._secondaryLabel = base.secondaryLabel
        this._secondarySlug = base.secondarySlug
        this._slug = base.slug
        this._source = base.source
        this._sourceReference = base.sourceReference
        this._sponsors = base.sponsors
        this._subImages = base.subImages
        this._tertiaryLabel = base.tertiaryLabel
        this._typology = base.typology
        this._videoPreviewHorizontal = base.videoPreviewHorizontal
        this._videoPreviewVertical = base.videoPreviewVertical
        this._isContinuousListeningEnabled = base.isContinuousListeningEnabled
        this._containerSlug = base._containerSlug
        this._recommendationId = base._recommendationId
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    /**
     * Returns null if the map is null, if it has no entry for permissionId, or if that entry has
     * no key for the device's value. For example, with permissionId "p" it returns
     * map["p"][device.value].
     */
    fun currentPermissionDetails(deviceTypeEnum: DeviceTypeEnum): PermissionDetailsDto? {
        return permissionInformationMap?.get(permissionId)?.get(deviceTypeEnum.value)
    }

    /**
     * Null by default; subclasses that support download override it.
     */
    open val downloadable: DownloadSource? get() {
        return null
    }

    companion object {
        private const val AD_CONTEXT_ATTRIBUTE_AD_UNIT_MOBILE = "ad_unit_mobile"
        private const val AD_CONTEXT_ATTRIBUTE_LICENSER = "licenser"
    }

    /**
     * Returns "" when there is no ad context or the key is absent.
     */
    val adUnit: String get() {
        return adContext?.get(AD_CONTEXT_ATTRIBUTE_AD_UNIT_MOBILE) ?: ""
    }

    /**
     * Unlike adUnit, this stays null when the attribute is missing.
     */
    val licenser: String? get() {
        return adContext?.get(AD_CONTEXT_ATTRIBUTE_LICENSER)
    }

    /**
     * Null when activationDate is null. Text that does not match the ISO date-time format throws
     * DateTimeParseException. An offset or zone in the text is parsed but dropped, which leaves
     * the local date and time.
     */
    fun getActivationDateTime(): LocalDateTime? {
        val formatter = DateTimeFormatter.ISO_DATE_TIME
        return activationDate?.let { LocalDateTime.parse(it, formatter) }
    }

    val title: String
        get() = label

    open val contentSlug: String
        get() = slug

    open val contentId: String
        get() = id

    val listOfContentList: List<ContentListDto>
        get() = associatedEntities

    val images: List<RatioImageDto>?
        get() = mainImages

    open val sourceCode: String?
        get() = sourceReference?.code

    /**
     * These flags are fixed at construction with constant defaults; subclasses change them by
     * overriding.
     */
    open val canPlayTrackSample: Boolean = false

    open val isMultiColumn: Boolean = false

    open val followable: Boolean = false

    open val mediaType: MediaTypeEnum?
        get() = null

    open val parentalWarning: Boolean = false

    /**
     * isSharable reads this, so a subclass override that returns null or "" makes the content not
     * sharable.
     */
    open val absoluteUrlWithChildInfo: String?
        get() = absoluteUrl

    /**
     * Goes through the open property rather than absoluteUrl, so subclass overrides are respected.
     */
    val isSharable: Boolean
        get() = !absoluteUrlWithChildInfo.isNullOrEmpty()

    open val createdLocalAt: Date? = null

    /**
     * Builds a new map on every access. seoTitle, id, recommendationId, slug and source are
     * already "" when their fields are null. owner's value can still be null here.
     */
    open val analyticsProperties: Map<TrackingProperties, String> get() {
        val map = mutableMapOf<TrackingProperties, String>()
        map.putIfNotBlank(TrackingProperties.SCREEN_NAME, seoTitle)
        map.putIfNotBlank(TrackingProperties.CONTENT_ID, id)
        map.putIfNotBlank(TrackingProperties.RECOMMENDATION_ID, recommendationId)
        map.putIfNotBlank(TrackingProperties.SLUG, slug)
        map.putIfNotBlank(TrackingProperties.SOURCE, source)
        map.putIfNotBlank(TrackingProperties.OWNER, owner?.value)
        // UNKNOWN is also the fallback for unparsable input in fromMap, so it is left out of the
        // tracking properties.
        if (typology != TypologyEnum.UNKNOWN){
            map[TrackingProperties.TYPOLOGY] = typology.value
        }
        return map
    }
}
