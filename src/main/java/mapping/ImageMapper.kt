package mapping

/** Marks a settings field whose value is kept only while the process lives. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class ImageMapper
