package app.identity

import app.prefs.PreferenceStore
import java.util.UUID

/**
 * Implémentation fournissant l'identifiant anonyme.
 * L'identifiant est lu dans [propertiesService] ; s'il n'existe pas encore,
 * un nouvel UUID est généré puis enregistré.
 */
class AnonymousIdProvider(private val propertiesService: PreferenceStore) : GetAnonymousIdUseCase {

    override fun execute(): String {
        val key = "ANONYMOUS_ID"
        var id = propertiesService.getNullableString(key, null)
        
        // An id is generated only when none is stored; once saved, every later call returns that
        // same value.
        if (id == null) {
            id = UUID.randomUUID().toString()
            propertiesService.putString(key, id)
        }
        
        return id
    }
}
