/*
 * Declares the two label lookups by parent position, single-level and nested.
 */
package labels

interface PositionLabeler {
    fun getSingleLevelLabel(parentPosition: Int): String
    fun getNestedLabel(parentPosition: Int): String
}
