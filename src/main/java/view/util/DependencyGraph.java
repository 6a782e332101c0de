package view.util;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

/**
 * Represents a directed dependency graph. In a directed graph, an edge from vertex X to vertex Y represents an
 * <strong>directed</strong> dependency. In this case, vertex X has a dependency on vertex Y, but not vice-versa.
 *
 * @param <T> The type parameter for vertices of this graph.
 */
public final class DependencyGraph<T> {
    public final Pools.SimplePool pool = new Pools.SimplePool<>(10);
    public final SimpleArrayMap dependencies = new SimpleArrayMap<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    /**
     * This is a depth-first post-order walk, so every dependency lands in sorted before the vertex
     * that needs it. Vertices already in sorted are skipped, so a shared dependency appears once.
     * Meeting a vertex still in visiting means the current path loops back, so the graph has a
     * cycle.
     */
    public final void visit(T t, ArrayList<T> sorted, HashSet<T> visiting) {
        if (sorted.contains(t)) {
            return;
        }

        if (visiting.contains(t)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        visiting.add(t);

        ArrayList<T> dependencies = (ArrayList<T>) this.dependencies.get(t);
        if (dependencies != null) {
            for (int i = 0, count = dependencies.size(); i < count; ++i) {
                visit(dependencies.get(i), sorted, visiting);
            }
        }

        visiting.remove(t);
        sorted.add(t);
    }
}
