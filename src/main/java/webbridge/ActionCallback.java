/*
 * A single-method callback that takes no arguments and returns nothing.
 */
package webbridge;

public interface ActionCallback {
    void execute();
}
