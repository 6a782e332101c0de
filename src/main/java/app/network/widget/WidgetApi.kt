/*
 * Retrofit endpoint that fetches the widget's transaction list with a GET request.
 */
package app.network.widget

import com.sydarix.qub.api.realEstate.model.Transaction
import retrofit2.Response
import retrofit2.http.GET

interface WidgetApi {

    /**
     * The path is relative to the Retrofit base URL; the raw Response lets callers read the HTTP
     * status.
     */
    @GET("v1/widget")
    suspend fun fetchWidget(): Response<List<Transaction>?>
}
