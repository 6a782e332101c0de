/*
 * Declares a callback that receives a reference id paired with an account id.
 */
package app.license

interface PairListener {
    fun onPair(referenceId: String, accountId: String)
}
