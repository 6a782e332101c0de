/*
 * Provides ListCardFactory as a DefaultContentCardFactory.
 */
package app.di

import androidx.core.app.NotificationManagerCompat
import app.content.mapper2.DefaultContentCardFactory
import app.content.mapper2.ListCardFactory
import com.videotron.clubillico.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HomeLayoutDefinition : (Scope, ParametersHolder) -> ListCardFactory {

    /**
     * It receives a NotificationManagerCompat for the Android context, a tablet flag read from
     * R.bool.isTablet, the context itself and eight more dependencies resolved by their positional
     * parameter types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DefaultContentCardFactory(
        NotificationManagerCompat.from(scope.androidContext()),
        isTablet = scope.androidContext().resources.getBoolean(R.bool.isTablet),
        scope.androidContext(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
