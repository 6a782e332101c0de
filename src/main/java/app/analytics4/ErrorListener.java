/*
 * Single-method callback that receives an exception; TimingReporter implements it and hands the
 * exception to recordException.
 */
package app.analytics4;

public interface ErrorListener {
    void onError(Exception exception);
}
