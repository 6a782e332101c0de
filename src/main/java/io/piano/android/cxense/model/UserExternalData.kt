/*
 * Models a user identity that carries a list of external profile items, stored under the JSON key
 * "profile", with type and id handed to UserIdentity. The nested Builder only defines value
 * equality, hashing and text over its two fields.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.ModelMarker
import markers.Generated2

@ModelMarker
@JsonClass(generateAdapter = true)
public class UserExternalData(
  `type`: String,
  id: String,
  @Json(name = """profile""") public val items: List<ExternalItem>,
) : UserIdentity(
    type = `type`,
    id = id
) {
  @Generated2
  public class Builder {
    /**
     * Both lateinit fields must be assigned before equals, hashCode or toString runs, because
     * reading an unset lateinit property throws.
     */
    private lateinit var identity: UserIdentity

    private lateinit var externalItems: List<ExternalItem>

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is io.piano.android.cxense.model.UserExternalData.Builder) return false

      if (identity != other.identity) return false
      if (externalItems != other.externalItems) return false

      return true
    }

    override public fun hashCode(): Int {
      var result = identity.hashCode()
      result = 31 * result + externalItems.hashCode()

      return result
    }

    override public fun toString(): String =
        "Builder(identity=${identity}, externalItems=${externalItems})"
  }

  public companion object {
    public const val MAX_PROFILE_ITEMS: Int = 40
  }
}
