/*
 * Supplies a Searchable over ContentDto lists as a RadioSearch wrapping the scope's ContentSearch.
 * Unlike the sibling search definitions, it takes no ProfileSettings.
 */
package app.di2

import app.catalog.Searchable
import app.media.library.ContentSearch
import app.search4.RadioSearch
import com.sydarix.qub.common.media.dto.library.ContentDto
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ContentListFactoryDefinition — factory building a RadioSearch over the ContentSearch.
internal object ContentListFactoryDefinition : Lambda<Searchable<List<ContentDto>>>(2), Function2<Scope, ParametersHolder, Searchable<List<ContentDto>>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Searchable<List<ContentDto>> =
        RadioSearch(p1.get<ContentSearch>())
}
