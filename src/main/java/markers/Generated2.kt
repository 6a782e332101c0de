package markers

/** Marks code that was generated rather than written by hand. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE)
annotation class Generated2
