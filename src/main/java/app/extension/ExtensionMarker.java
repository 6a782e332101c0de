package app.extension;

/** Marks a type that holds shared constants of the encoders. */
public interface ExtensionMarker {
}
