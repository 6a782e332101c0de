package annotations

/** Marks an opt-in annotation as one for experimental APIs. */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMarker
