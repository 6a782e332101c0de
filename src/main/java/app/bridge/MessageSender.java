/*
 * Declares calls that each send a fixed number of strings, from two to five; implementations
 * decide what they mean.
 */
package app.bridge;

public interface MessageSender {
    void dispatchPair(String first, String second);

    void dispatchTriple(String first, String second, String third);

    void dispatchQuintuple(String first, String second, String third, String fourth, String fifth);

    void dispatchQuad(String first, String second, String third, String fourth);
}
