// JW Player SDK stand-in (SDK not served): next-up state the UI manager hands to its view models.
package nextup;

public interface NextUpModel {
}
