/*
 * A generic interface with two type parameters and no methods.
 */
package tasks;

public interface Continuation<TTaskResult, TContinuationResult> {
}
