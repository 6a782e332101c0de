// JW Player SDK stand-in (SDK not served): license checker the factory hands to the license verifier (no member is called).
package licensing;

public class LicenseChecker {
}
