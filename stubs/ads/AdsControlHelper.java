// JW Player SDK stand-in (SDK not served): helper the UI manager hands to the ad controls.
package ads;

public class AdsControlHelper {
}
