/*
 * Creates a media3 DefaultDataSource.Factory from the Android context;
 * MediaSourceFactoryDefinition looks this binding up by type.
 */
package app.di

import androidx.media3.datasource.DefaultDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataSourceFactoryDefinition : (Scope, ParametersHolder) -> DefaultDataSource.Factory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultDataSource.Factory =
        DefaultDataSource.Factory(scope.androidContext())
}
