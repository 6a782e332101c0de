package annotations

/** Marks a model that writes itself to a Parcel by hand. */
@Retention(AnnotationRetention.BINARY)
annotation class ParcelableModel
