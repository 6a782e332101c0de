package app.profile

import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

// ══════════════════════════════════════════════════════════════
//  Interface pour accéder aux paramètres du profil
// ══════════════════════════════════════════════════════════════

interface ProfileSettings {
    /** Limite d'âge configurée */
    var ageLimit: Int?

    /** Type d'appareil */
    val deviceType: DeviceTypeEnum

    /** Type de profil */
    val familyType: FamilyTypeEnum

    /**
     * Read-only like deviceType and familyType; only ageLimit can be reassigned through this
     * interface.
     */
    val owner: ContentOwnerEnum
}
