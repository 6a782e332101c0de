/*
 * Reports whether data contains any of the given urls as a substring.
 */
package app.deeplink2

object UrlMatcher {

    fun containsAnyUrl(data: String, branchUrls: List<String>): Boolean =
        branchUrls.any {
            // A plain substring test, so the url may match anywhere in data.
            data.contains(it)
        }

}
