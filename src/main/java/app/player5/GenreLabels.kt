/*
 * Lookup table from upper-case genre keys to their French display labels. A key that is not listed
 * returns null.
 */
package app.player5

/**
 * mapOf keeps insertion order. The ACTION_AND_ADVENTURE label keeps its leading and trailing
 * spaces exactly as written.
 */
val genreLabels: Map<String, String> = mapOf(
    "ACTION_AND_ADVENTURE" to " Action et aventure ",
    "LIFESTYLE" to "Art de vivre",
    "WORLD_CINEMA" to "Cinéma d'auteur",
    "COMEDY" to "Comédie",
    "STANDUP" to "Humour",
    "SHORT_FILMS" to "Courts métrages",
    "DOCUMENTARY" to "Documentaire",
    "DRAMA" to "Drame",
    "HORROR" to "Horreur",
    "NEWS" to "Information",
    "KIDS_AND_FAMILY" to "Jeunesse et famille",
    "MUSIC" to "Musique",
    "CRIME" to "Policier",
    "FOR_TEENS" to "Pour ados",
    "ROMANCE" to "Romance",
    "SCIENCE_FICTION" to "Science-fiction",
    "SPORT" to "Sport",
    "THRILLER" to "Suspense",
    "REALITY_TV" to "Téléréalité",
    "VARIETY" to "Variétés",
    "WEB_SERIES" to "Websérie",
    "KARAOKE" to "Karaoke"
)
