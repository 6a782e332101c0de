/*
 * Declares a source that supplies a map of string labels keyed by string.
 */
package labels

interface LabelMapSource {
    fun getLabels(): Map<String, String>
}
