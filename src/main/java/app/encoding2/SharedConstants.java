/*
 * Abstract holder of one shared static SmallIntBox built from the value 2.
 */
package app.encoding2;

public abstract class SharedConstants implements app.extension.ExtensionMarker {
    public static final app.box.SmallIntBox defaultValue = new app.box.SmallIntBox(2);
}
