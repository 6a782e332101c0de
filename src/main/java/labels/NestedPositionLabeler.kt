/*
 * Hands out position labels while remembering which parents it has already seen. For single-level
 * labels, the first parent passed becomes the home one: it gets "1" on every call, and any other
 * parent gets "100". Nested labels number parents in order of first appearance, with the first
 * parent getting "top".
 */
package labels

class NestedPositionLabeler : PositionLabeler {
    private var singleParentPosition: Int? = null
    private val indexByParent = HashMap<Int, Int>()
    private var nextIndex = 0

    override fun getSingleLevelLabel(parentPosition: Int): String {
        val existing = singleParentPosition
        if (existing == null) {
            singleParentPosition = parentPosition
            return SINGLE_LEVEL_INITIALS
        }
        return if (existing == parentPosition) {
            SINGLE_LEVEL_INITIALS
        } else {
            NESTED_LABEL_START
        }
    }

    override fun getNestedLabel(parentPosition: Int): String {
        // getOrPut keeps each parent's index stable across calls. For example, parents 7, 3, 7
        // yield "top", "1", "top".
        val index = indexByParent.getOrPut(parentPosition) { nextIndex++ }
        return if (index == FIRST_NESTED_INDEX) FIRST_NESTED_LABEL else index.toString()
    }

    companion object {
        private const val SINGLE_LEVEL_INITIALS = "1"
        private const val NESTED_LABEL_START = "100"
        private const val FIRST_NESTED_INDEX = 0
        private const val FIRST_NESTED_LABEL = "top"
    }
}
