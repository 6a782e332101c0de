/*
 * Adds a section under a tag unless the list is null or empty. It edits sectionMap and sectionTags
 * inside q directly, then writes to r, t and s.
 */
package ui.ext

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

fun <T, S : Section> SectionedRecyclerViewAdapter.putSection(list: List<T>?, section: S, tag: String) {
    if (list.isNullOrEmpty()) {
        return
    }

    // Places the section last; an existing section with the same tag is moved there
    with(q) {
        val size = sectionMap.size
        val tags = sectionTags

        if (size < 0 || size > tags.size) {
            throw IndexOutOfBoundsException("Index: $size, Size: ${tags.size}")
        }

        if (sectionMap.containsKey(tag)) {
            sectionMap.remove(tag)
            // For example, with tags [a, b, c] and tag a: removing it leaves [b, c]. Inserting at
            // size - 1 = 2 gives [b, c, a].
            val index = tags.indexOf(tag)
            tags.removeAt(index)
            tags.add(if (index < size) size - 1 else size, tag)
            sectionMap[tag] = section
        } else {
            tags.add(size, tag)
            sectionMap[tag] = section
        }
    }

    r[tag] = t
    t += 6
    // The tag writes above have already happened by the time this throws for a section object
    // already present in s.
    if (s.put(section, io.github.luizgrp.sectionedrecyclerviewadapter.c_2()) != null) {
        throw IllegalArgumentException("This adapter already contains this Section")
    }
}
