/*
 * Compares custom page ids against fixed string literals, and checks them against a list of
 * supported ids.
 */
package custompage

object CustomIdChecker {

    private val supportedCustomIds: List<String> = listOf(
        "real-estate-data"
    )

    fun isMobileNotifications(customId: String?): Boolean {
        return customId == "mobile-notifications"
    }

    fun isRealEstateData(customId: String?): Boolean {
        return customId == "real-estate-data"
    }

    /**
     * Only "real-estate-data" is in the list, so "mobile-notifications" and null both return false
     * here.
     */
    fun containsCustomId(customId: String?): Boolean {
        return supportedCustomIds.contains(customId)
    }
}
