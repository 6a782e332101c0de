package app.player.jw;

/**
 * Callback interface for selection change events.
 */
public interface SelectionListener {
    /**
     * @param selectedIndex The newly selected index.
     */
    void onSelectedIndexChanged(int selectedIndex);
}
