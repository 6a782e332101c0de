package su;

/** A resource that can be released once it is no longer needed. */
public interface Releasable {
}
