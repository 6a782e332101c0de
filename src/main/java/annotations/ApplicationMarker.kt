package annotations

/** Marks the app's Application class, the one that starts Koin. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ApplicationMarker
