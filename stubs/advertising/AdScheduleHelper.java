// JW Player SDK stand-in (SDK not served): ad schedule helper the factory hands to the license verifier (no member is called).
package advertising;

public class AdScheduleHelper {
}
