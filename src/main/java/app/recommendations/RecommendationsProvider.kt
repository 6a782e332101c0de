package app.recommendations

/**
 * Type under which RecommendationsProviderHolder exposes a RecommendationsRepository; it asks
 * nothing of its implementers.
 */
interface RecommendationsProvider
