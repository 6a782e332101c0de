package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A copy of the non-null items, so the source can change while the copy is walked. */
    public static <T> ArrayList<T> snapshot(Collection<T> items) {
        ArrayList<T> copy = new ArrayList<>(items.size());
        for (T item : items) {
            if (item != null) {
                copy.add(item);
            }
        }
        return copy;
    }

    /** The item offset places from the end: 1 gives the last one. */
    public static <T> T fromEnd(List<T> items, int offset) {
        return items.get(items.size() - offset);
    }
}
