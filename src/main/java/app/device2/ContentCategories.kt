/*
 * Supplies a fixed, ordered list of content category identifier strings. Each call builds a new
 * list holding the same fifteen entries.
 */
package app.device2

object ContentCategories {

    fun getCategories() = listOf(
        "RATTRAPAGE",
        "QUB_RADIO_DIRECT",
        "QUB_RADIO_BALADOS",
        "CATEGORY",
        "SECTION",
        "HORAIRE",
        "TVA_DIRECT",
        "AUDIO_EMISSIONS",
        "EMISSIONS",
        "FILMS",
        "SPORTS",
        "CONCOURS",
        "CALENDRIER_AVENT",
        "HORAIRE_RADIO",
        "VIDEOS"
    )
}
