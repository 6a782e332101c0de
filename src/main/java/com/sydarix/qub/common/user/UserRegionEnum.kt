/*
 * Regions, each pairing a numeric region code with its display name.
 */
package com.sydarix.qub.common.user

/**
 * Entries are ordered alphabetically by constant name, not by code, so ordinal differs from
 * regionCode: ABITIBI has ordinal 0 but code 8. Codes run 1 to 17, each used once.
 */
enum class UserRegionEnum(val regionCode: Int, val regionName: String) {
    ABITIBI(8, "Abitibi-Témiscamingue"),
    BAS_SAINT_LAURENT(1, "Bas-Saint-Laurent"),
    CAPITALE_NATIONALE(3, "Capitale-Nationale"),
    CENTRE_DU_QUEBEC(17, "Centre-du-Québec"),
    CHAUDIERE(12, "Chaudière-Appalaches"),
    COTE_NORD(9, "Côte-Nord"),
    ESTRIE(5, "Estrie"),
    GASPESIE(11, "Gaspésie–Îles-de-la-Madeleine"),
    LANAUDIERE(14, "Lanaudière"),
    LAURENTIDES(15, "Laurentides"),
    LAVAL(13, "Laval"),
    MAURICIE(4, "Mauricie"),
    MONTEREGIE(16, "Montérégie"),
    MONTREAL(6, "Montréal"),
    NORD_DU_QUEBEC(10, "Nord-du-Québec"),
    OUTAOUAIS(7, "Outaouais"),
    SAGUENAY(2, "Saguenay–Lac-Saint-Jean")
}
