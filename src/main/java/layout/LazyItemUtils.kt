package layout

import a2.o_2
import c4.k_2
import kotlin.math.abs
import p2.b_2
import p2.j_2
import p2.m_2
import p2.p_2
import t1.g_2
import t1.h_2

/**
 * Sums the horizontal and vertical distances between consecutive [items] and returns
 * whether the vertical total is smaller than the horizontal one. Fewer than two items
 * count as true.
 */
private fun isEvenlySpaced(
    items: List<m_2>,
): Boolean {
    // An empty or single-item list has no gaps to measure, so it counts as evenly spaced.
    if (items.size < 2) return true
    // This yields one spacing per adjacent pair, so three items give two spacings, each built from
    // two absolute coordinate differences.
    val spacingBetweenItems = items.zipWithNext { previous, current ->
        h_2.a(
            abs(g_2.m(previous.i().g()) - g_2.m(current.i().g())),
            abs(g_2.n(previous.i().g()) - g_2.n(current.i().g())),
        )
    }
    // A single spacing is used as it is. Longer lists are folded pairwise through g_2.r.
    val totalSpacing =
        if (spacingBetweenItems.size == 1) {
            spacingBetweenItems.first()
        } else {
            spacingBetweenItems.reduce { total, spacing -> g_2.r(total, spacing) }
        }
    // This is a strict comparison, so equal totals return false.
    return g_2.n(totalSpacing) < g_2.m(totalSpacing)
}

/**
 * Whether the node's config holds either of the two collection properties.
 */
fun m_2.hasLazyItems(): Boolean {
    return j_2.a(n(), p_2.a_5.a()) !=
        null || j_2.a(n(), p_2.a_5.y()) != null
}

/**
 * A negative count on either axis marks the collection as not ready for the calculation.
 */
private fun b_2.isLazyCollection() = b() < 0 || a() < 0

/**
 * Emits collection info for this node. An a() entry wins outright; otherwise the children carrying
 * z() are counted, and nothing is emitted if none qualify.
 */
fun m_2.emitItems(semanticsOwner: k_2) {
    val collectionInfo = j_2.a(n(), p_2.a_5.a())
    if (collectionInfo != null) {
        semanticsOwner.k(collectionInfo.toRangeInfo())
        return
    }
    val collectionInfoList = ArrayList<m_2>()
    if (j_2.a(n(), p_2.a_5.y()) != null) {
        val children = t()
        for (index in 0 until children.size) {
            val node = children[index]
            if (node.n().h(p_2.a_5.z())) {
                collectionInfoList.add(node)
            }
        }
    }
    if (collectionInfoList.isNotEmpty()) {
        val evenlySpaced = isEvenlySpaced(collectionInfoList)
        // With 4 qualifying children, evenly spaced gives (1, 4, 0, false); otherwise it gives (4,
        // 1, 0, false).
        semanticsOwner.k(
            c4.i_2.a(
                if (evenlySpaced) 1 else collectionInfoList.size,
                if (evenlySpaced) collectionInfoList.size else 1,
                0,
                false,
            ),
        )
    }
}

/**
 * Emits this node's position among its parent's z() children, but only when the parent carries
 * y().
 */
fun m_2.emitPrecedingItems(semanticsOwner: k_2) {
    o_2.z(j_2.a(n(), p_2.a_5.b()))
    // A node without a parent emits nothing.
    val parent = r() ?: return
    if (j_2.a(parent.n(), p_2.a_5.y()) != null) {
        val collectionInfo = j_2.a(parent.n(), p_2.a_5.a())
        // A negative count on the parent's a() entry skips emission entirely.
        if (collectionInfo != null && collectionInfo.isLazyCollection()) {
            return
        }
        if (!n().h(p_2.a_5.z())) {
            return
        }
        val collectionInfoList = ArrayList<m_2>()
        val siblings = parent.t()
        var itemsBefore = 0
        for (index in 0 until siblings.size) {
            val node = siblings[index]
            if (node.n().h(p_2.a_5.z())) {
                collectionInfoList.add(node)
                // Only strictly smaller q().o0() values count, so a sibling with an equal value is
                // not counted as before this node.
                if (node.q().o0() < q().o0()) {
                    itemsBefore++
                }
            }
        }
        if (collectionInfoList.isNotEmpty()) {
            val evenlySpaced = isEvenlySpaced(collectionInfoList)
            // With 2 items before, evenly spaced gives (0, 1, 2, 1, flag); otherwise it gives (2,
            // 1, 0, 1, flag). The flag falls back to false when z() is absent.
            semanticsOwner.l(
                c4.j_2.a(
                    if (evenlySpaced) 0 else itemsBefore,
                    1,
                    if (evenlySpaced) itemsBefore else 0,
                    1,
                    n().n(p_2.a_5.z()) { false },
                ),
            )
        }
    }
}

/**
 * b() is passed first and a() second.
 */
private fun b_2.toRangeInfo() = c4.i_2.a(b(), a(), 0, false)
