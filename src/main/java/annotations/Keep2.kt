package annotations

/** Marks a class that must keep its name and members (created by reflection or looked up by name). */
@Retention(AnnotationRetention.BINARY)
annotation class Keep2
