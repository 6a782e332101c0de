/*
 * Forwards screen events to Comscore as view events tagged with a single category label.
 * buildProperties reads the feed name, source, channel name and owner from the event properties
 * and runs them through a fixed chain of brand predicates. It writes the first match's category
 * code under the category key, and no other incoming property is copied. Each predicate accepts a
 * match on any one of its fields, so either the display name or the short source key is enough.
 * Custom events and screen calls are ignored.
 */
package app.analytics6

import com.comscore.Analytics
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.EventType
import app.tracking.EventTracker
import androidx.annotation.Keep

@Keep
class ComscoreEventTracker : EventTracker {

    /**
     * Each predicate is an exact, case-sensitive comparison, and one matching field is enough, so
     * a feed name that differs in spelling or case still matches through its source key.
     */
    private fun isTwentyFourHours(feedName: String, source: String): Boolean {
        return feedName == "24 heures" || source == "24heures"
    }

    private fun isSevenDays(feedName: String, source: String): Boolean {
        return feedName == "7 jours" || source == "7jours"
    }

    private fun isBillie(feedName: String, source: String): Boolean {
        return feedName == "billie" || source == "billiejean"
    }

    private fun isClinDoeil(feedName: String, source: String): Boolean {
        return feedName == "Clin d'oeil" || source == "clindoeil"
    }

    private fun isCoupDePouce(feedName: String, source: String): Boolean {
        return feedName == "Coup de Pouce" || source == "coupdepouce"
    }

    private fun isHublo(feedName: String, source: String): Boolean {
        return feedName == "Hublo" || source == "hublo"
    }

    private fun isJdm(feedName: String, source: String): Boolean {
        return feedName == "Le Journal de Montréal" || source == "jdm"
    }

    private fun isJdq(feedName: String, source: String): Boolean {
        return feedName == "Le Journal de Québec" || source == "jdq"
    }

    private fun isSdc(feedName: String, source: String): Boolean {
        return feedName == "Le sac de chips" || source == "sdc"
    }

    private fun isPesSurStart(feedName: String, source: String): Boolean {
        return feedName == "Pèse sur start" || source == "pss"
    }

    private fun isPorteMonnaie(feedName: String, source: String): Boolean {
        return feedName == "Portemonnaie" || source == "portemonnaie"
    }

    /**
     * Unlike most predicates, this one ignores the feed name and can match on the owner alone.
     */
    private fun isQubMusique(source: String, owner: String): Boolean {
        return source == "qubmusique" || owner == "MUSIC"
    }

    private fun isQubRadio(feedName: String, source: String, owner: String): Boolean {
        return feedName == "QUB radio" || source == "qubradio" || owner == "RADIO"
    }

    private fun isSalutBonjour(feedName: String, source: String): Boolean {
        return feedName == "Salut Bonjour" || source == "sb"
    }

    private fun isSilo57(feedName: String, source: String): Boolean {
        return feedName == "Silo 57" || source == "Silo57"
    }

    private fun isTvaNouvelles(feedName: String, source: String): Boolean {
        return feedName == "TVA Nouvelles" || source == "tvan"
    }

    private fun isYoopa(feedName: String, source: String, owner: String): Boolean {
        return feedName == "Yoopa" || source == "tvaplus" || owner == "TVAPLUS"
    }

    /**
     * The source may be either of two keys, and this is the only predicate that consults the
     * channel name.
     */
    private fun isTvaSports(feedName: String, source: String, channelName: String): Boolean {
        return feedName == "TVA Sports" || listOf("tvas", "tvas2").contains(source) || channelName == "TVASPORTS"
    }

    private fun isVrai(source: String, owner: String): Boolean {
        return source == "vrai" || owner == "VRAI"
    }

    /**
     * Only SCREEN events reach Comscore; every other type is dropped, and the event name is not
     * sent.
     */
    override fun trackEvent(type: EventType, name: String, properties: Map<String, String>?) {
        if (type == EventType.SCREEN) {
            val comscoreProperties = buildProperties(properties)
            Analytics.notifyViewEvent(comscoreProperties)
        }
    }

    /**
     * No-ops: this tracker reports only through trackEvent.
     */
    override fun trackCustomEvent(name: String?, properties: Map<String, String>?) {}
    override fun trackScreen(uuid: String) {}

    /**
     * Returns a fresh ordered map holding exactly one entry, the category, even when properties is
     * null.
     */
    fun buildProperties(properties: Map<String, String>?): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            // A missing map and a missing key both yield an empty string, so the predicates never
            // receive null.
            val feedName = properties?.get(TrackingProperties.FEED_NAME.value).orEmpty()
            val source = properties?.get(TrackingProperties.SOURCE.value).orEmpty()
            val channelName = properties?.get(TrackingProperties.CHANNEL_NAME.value).orEmpty()
            val owner = properties?.get(TrackingProperties.OWNER.value).orEmpty()

            // The first matching branch wins, so order matters: an event whose feed name matches
            // one brand and whose owner matches a later one gets the earlier category. With null
            // properties all four fields are empty, no comparison matches, and the else branch is
            // taken.
            val nsCategory = when {
                isTvaNouvelles(feedName, source) -> "TVANOUVELLES"
                isJdm(feedName, source) -> "JDM"
                isJdq(feedName, source) -> "JDQ"
                isSalutBonjour(feedName, source) -> "SALUTBONJOUR"
                isSdc(feedName, source) -> "LESACDECHIPS"
                isSevenDays(feedName, source) -> "7JOURS"
                isTvaSports(feedName, source, channelName) -> "TVASPORTS"
                isTwentyFourHours(feedName, source) -> "24HEURES"
                isClinDoeil(feedName, source) -> "CLINDOEIL"
                isBillie(feedName, source) -> "BILLIE"
                isSilo57(feedName, source) -> "SILO57"
                isCoupDePouce(feedName, source) -> "COUPDEPOUCE"
                isPesSurStart(feedName, source) -> "PESESURSTART"
                isHublo(feedName, source) -> "HUBLO"
                isPorteMonnaie(feedName, source) -> "PORTE-MONNAIE"
                isQubMusique(source, owner) -> "QUBMUSIQUE"
                isQubRadio(feedName, source, owner) -> "QUBRADIO"
                isYoopa(feedName, source, owner) -> "TVA Plus"
                isVrai(source, owner) -> "VRAI"
                else -> ""
            }

            // The category key is written even when no brand matched, and it then carries an empty
            // value.
            this[TrackingProperties.NS_CATEGORY.value] = nsCategory
        }
    }
}
