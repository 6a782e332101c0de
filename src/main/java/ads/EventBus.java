package ads;

/**
 * Fires the verification-not-executed trackers of an ad's verification vendors, with the reason
 * (severity) why the vendor's script did not run.
 */
public interface EventBus {
    void report(int severity, String trackingUrl);
}
