package pu;

/** Something that values are handed to, one at a time. */
public interface ValueConsumer<T> {
}
