package annotations

/** Marks a view model that the dependency graph builds. */
@Retention(AnnotationRetention.BINARY)
annotation class ViewModelMarker
