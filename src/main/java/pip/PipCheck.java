/*
 * A single yes-or-no check; PipEnterAction answers it by trying to enter picture-in-picture.
 */
package pip;

public interface PipCheck {
    boolean evaluate();
}
