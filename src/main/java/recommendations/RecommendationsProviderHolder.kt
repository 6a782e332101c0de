/*
 * Implements RecommendationsProvider around a RecommendationsRepository, declaring no members of
 * its own.
 */
package recommendations

import app.recommendations.RecommendationsProvider
import app.recommendations.RecommendationsRepository

class RecommendationsProviderHolder(private val recommendationsProvider: RecommendationsRepository) :
    RecommendationsProvider {
}
