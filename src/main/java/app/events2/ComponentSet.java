/*
 * Holds one ComponentRegistry and two ComponentBundle instances, primary and secondary, stored
 * exactly as passed to the constructor.
 */
package app.events2;

public final class ComponentSet {
    public final ComponentBundle primary;
    public final ComponentRegistry registry;
    public final ComponentBundle secondary;

    public ComponentSet(ComponentRegistry componentRegistry, ComponentBundle componentBundle, ComponentBundle componentBundle2) {
        this.registry = componentRegistry;
        this.primary = componentBundle;
        this.secondary = componentBundle2;
    }
}
