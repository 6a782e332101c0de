/*
 * Models a user identity that carries typed external profile items under the JSON key "profile",
 * passing type and id to UserIdentity. Its nested Builder matches the one in UserExternalData but
 * holds a list of ExternalTypedItem.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import markers.Generated2

@JsonClass(generateAdapter = true)
public class UserExternalTypedData(
  `type`: String,
  id: String,
  @Json(name = """profile""") public val items: List<ExternalTypedItem>,
) : UserIdentity(
    type = `type`,
    id = id
) {
  @Generated2
  public class Builder {
    private lateinit var identity: UserIdentity

    private lateinit var externalItems: List<ExternalTypedItem>

    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is io.piano.android.cxense.model.UserExternalTypedData.Builder) return false

      if (identity != other.identity) return false
      if (externalItems != other.externalItems) return false

      return true
    }

    override public fun hashCode(): Int {
      var result = identity.hashCode()
      // For example, an identity hash of 1 and an items hash of 2 give 31 * 1 + 2 = 33. If either
      // lateinit field is unset, this throws.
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
