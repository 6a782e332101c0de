/*
 * Declares a RecommendationsRepository that holds a ContentService and adds no members.
 */
package app.provider2

import app.recommendations.RecommendationsRepository
import content.api.ContentService

class QubProvider(
    private val qubService: ContentService
) : RecommendationsRepository
