/*
 * A SimpleQueue that also takes and returns an int through requestFusion.
 */
package fusion;

public interface FusibleQueue<T> extends SimpleQueue<T> {
    int requestFusion(int i);
}
