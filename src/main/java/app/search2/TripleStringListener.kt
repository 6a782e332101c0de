/*
 * A single-method callback that receives three strings at once and can be written as a lambda.
 */
package app.search2

fun interface TripleStringListener {
    fun onResult(first: String, second: String, third: String)
}
