/*
 * Reads single claims from the session's ID token as extension properties, decoding the token
 * again on each access; a missing token gives null, except groups, which gives an empty list.
 */
package app.auth.claims

import app.util2.urlDecode
import com.auth0.android.jwt.JWT
import com.sydarix.qub.common.authentication.dto.UserSession

val UserSession.email: String? get()
{
  return idToken?.let { token ->
    JWT(token).getClaim("email").asString()
  }
}

val UserSession.dmpDigest: String? get()
{
  return idToken?.let { token ->
    JWT(token).getClaim("custom:vlDmpdigest").asString()
  }
}

val UserSession.familyName: String? get()
{
  // Only the two name claims are URL-decoded after reading.
  return idToken?.let { token ->
    JWT(token).getClaim("family_name").asString()?.urlDecode()
  }
}

val UserSession.givenName: String? get()
{
  return idToken?.let { token ->
    JWT(token).getClaim("given_name").asString()?.urlDecode()
  }
}

val UserSession.groups: List<String> get()
{
  // Whitespace is stripped before splitting on commas, so "a, b" gives [a, b].
  return idToken?.let { token ->
    JWT(token).getClaim("groups").asString()?.replace("\\s".toRegex(), "")?.split(",")
  } ?: emptyList()
}

val UserSession.subscriptions: List<String>? get()
{
  return idToken?.let { token ->
    JWT(token).getClaim("subscriptions").asString()?.
    replace("\\s".toRegex(), "")?.split(",")
  }
}

val UserSession.clubId: String? get()
{
  return idToken?.let { token ->
    JWT(token).getClaim("custom:vlPfuClubID").asString()
  }
}

val UserSession.identityProfile: String? get()
{
  return idToken?.let { token ->
    JWT(token).getClaim("custom:vlIdentityProfile").asString()
  }
}
