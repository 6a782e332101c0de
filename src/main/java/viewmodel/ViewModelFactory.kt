/*
 * Carries what view model resolution needs and turns it into a Koin factory: ParametersHolder
 * gathers the class, qualifier, state, parameters and owners, and create hands the class,
 * qualifier and parameters, with a scope, to KoinViewModelFactory.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.factory.KoinViewModelFactory
import kotlin.reflect.KClass

/** The owners that keep a view model: its store and, where there is one, its saved state. */
class ViewModelOwner(val storeOwner: ViewModelStoreOwner, val stateRegistry: SavedStateRegistryOwner?) {
    companion object {
        /**
         * Builds the same owner as the constructor; stateRegistry may be null when there is no
         * saved state.
         */
        fun from(storeOwner: ViewModelStoreOwner, stateRegistry: SavedStateRegistryOwner?) =
            ViewModelOwner(storeOwner, stateRegistry)
    }
}

/** What a view model is resolved with: its class, qualifier, initial state, parameters and owners. */
class ParametersHolder(
    val clazz: KClass<out ViewModel>,
    val qualifier: Qualifier?,
    val state: Bundle?,
    val parameters: ParametersDefinition?,
    val storeOwner: ViewModelStoreOwner,
    val stateRegistry: SavedStateRegistryOwner?,
)

/** Builds view models from their Koin definitions in a scope. */
object ViewModelFactory {
    /**
     * A new factory on each call; ViewModelProvider asks it to create only when its store holds no
     * view model under that key.
     */
    fun create(scope: Scope, params: ParametersHolder): ViewModelProvider.Factory =
        KoinViewModelFactory(params.clazz, scope, params.qualifier, params.parameters)
}
