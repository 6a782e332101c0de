/*
 * Ad callbacks, one per ad event name, each given the event payload as a JSON string;
 * AdEventBridge forwards each one to the web player under that same name.
 */
package ads.js;

public interface AdEventSink {
    void adComplete(String json);
    void adClick(String json);
    void adSkipped(String json);
    void adPause(String json);
    void adPlay(String json);
    void adCompanions(String json);
    void adError(String json);
    void adBreakStart(String json);
    void adBreakEnd(String json);
    void adRequest(String json);
    void adTime(String json);
    void adViewableImpression(String json);
    void adImpression(String json);
    void adLoaded(String json);
}
