// JW Player SDK stand-in (SDK not served): settings state the UI manager hands to the control bar.
package events;

public interface SettingsState {
}
