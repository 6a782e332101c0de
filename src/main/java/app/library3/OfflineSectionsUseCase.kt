package app.library3

/**
 * Type under which the offline library sections use case is bound and handed to
 * OfflineSectionsLoader; no caller asks it for members.
 */
interface OfflineSectionsUseCase
