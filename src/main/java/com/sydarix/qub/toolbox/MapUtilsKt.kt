/*
 * Drops every entry whose key or value is null and returns a map with non-null types.
 */
package com.sydarix.qub.toolbox

inline fun <K, V> Map<out K?, V?>.filterNotNullEntries(): Map<K, V> {
    return mapNotNull { (key, value) ->
        key?.let { value?.let { it1 -> key to it1 } }
    }.toMap()
}
