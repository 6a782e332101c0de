/*
 * Retrofit endpoint issuing GET v1/slugs with a url query parameter, returning the HTTP response
 * for slug app-scheme support.
 */
package app.slug3

import com.sydarix.qub.api.slug.model.SlugAppSchemeSupported
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SlugApi {

    @GET("v1/slugs")
    suspend fun fetchSlugSupport(@Query("url") url: String): Response<SlugAppSchemeSupported>?
}
