package annotations

/** Meta-annotation on the opt-in markers of the app's APIs; also marks the analytics presentation DTO. */
@Retention(AnnotationRetention.BINARY)
annotation class AudioPresentationMapper
