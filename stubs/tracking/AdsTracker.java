// JW Player SDK stand-in (SDK not served): ad tracking the ad controls are handed.
package tracking;

public interface AdsTracker {
}
