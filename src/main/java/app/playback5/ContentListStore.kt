/*
 * Persists lists of content DTOs as JSON strings in preference storage under caller-chosen keys.
 * Both put and get build a fresh adapter for List<ContentDto> and log failures instead of
 * throwing, so callers get an empty list or a stored empty JSON array instead of an exception.
 */
package app.playback5

import app.logging.Logger2
import app.prefs.PreferenceStore
import app.storage.KeyedStore
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.moshi.ContentDtoAdapter
import com.squareup.moshi.Types
import network2.AdapterBuilder
import java.lang.reflect.ParameterizedType

class ContentListStore(
    private val moshiBuilder: AdapterBuilder,
    private val propertiesService: PreferenceStore,
    private val loggerService: Logger2,
) : KeyedStore {

    private val listType: ParameterizedType = Types.newParameterizedType(List::class.java, ContentDto::class.java)

    override fun put(key: String, items: List<Any>) {
        val adapter = moshiBuilder.build().adapter<List<Any>>(listType)
        val json = try {
            adapter.toJson(items)
        } catch (e: AssertionError) {
            loggerService.error(e, "An error occurred while trying to call JsonWriter.toJson extension")
            "[]"
        }
        propertiesService.putString(key, json)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): List<T> {
        val adapter = moshiBuilder.build().adapter<List<T>>(listType)
        // A missing key returns an empty list without parsing.
        val json = propertiesService.getNullableString(key, null) ?: return emptyList()
        return try {
            adapter.fromJson(json) as? List<T> ?: emptyList()
        } catch (e: Exception) {
            loggerService.error(e, "An error occurred while trying to call JsonWriter.fromJson extension")
            emptyList()
        }
    }
}
