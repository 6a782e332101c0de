package app.recommendations

/**
 * Type under which QubProvider is bound over the mobile v2 ContentService; it asks nothing of its
 * implementers.
 */
interface RecommendationsRepository
