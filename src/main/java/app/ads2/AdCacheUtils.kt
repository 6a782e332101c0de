/*
 * Builds string keys from a parent hash and a position, and keeps a sorted map of banner views
 * near a size limit by evicting one entry per call, chosen among the entries whose key contains
 * that parent hash.
 */
package app.ads2

import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.SortedMap

object AdCacheUtils {
    fun makeKey(rootParentHashCode: Int, position: Int) =
        "$rootParentHashCode-${position.toString().takeLast(5)}"

    private fun parseIndex(adsKey: String?) =
        adsKey?.split("-")?.getOrNull(1)?.toInt() ?: 0

    fun trimCache(
        adsMap: SortedMap<String, AdManagerAdView>,
        rootParentHashCode: Int,
        position: Int,
        cacheLimit: Int
    ) {
        if (adsMap.entries.size > cacheLimit) {
            val first = adsMap.entries.firstOrNull()
            val matchingEntries = adsMap.entries.filter { it.key.contains("$rootParentHashCode") }
            val minimalIndex = matchingEntries.firstOrNull()
            val lastIndex = matchingEntries.lastOrNull()
            if (position < parseIndex(lastIndex?.key)) {
                lastIndex?.let { adsMap.remove(it.key) }
                return
            }
            minimalIndex?.let { adsMap.remove(it.key) } ?: first?.let { adsMap.remove(it.key) }
        }
    }
}
