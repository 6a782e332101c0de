/*
 * Routes player events to an IMA component, choosing the action by the integer fixed at
 * construction, so one class can serve several listener registrations. Types 0 and 3 pause the
 * component, 1 and 4 resume it, and 2 or any other value tears it down. Teardown detaches the
 * component from its AdsLoader, releases the player adapter, destroys the ads manager, marks the
 * state DESTROYED and clears h and k. It reads and writes the component's fields directly, so that
 * state is shared with this handler.
 */
package ads.ima;

import com.brightcove.ima.BaseIMAComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.BaseManager;

import java.util.ArrayList;

public final class ImaEventHandler implements EventListener {
    public final int eventType;
    public final BaseIMAComponent component;

    @Override // com.brightcove.player.event.EventListener
    public final void processEvent(Event event) {
        int i = this.eventType;
        BaseIMAComponent baseIMAComponent = this.component;
        switch (i) {
            case 0:
                baseIMAComponent.onPause();
                return;
            case 1:
                baseIMAComponent.onResume();
                return;
            case 2:
                // Both listeners are removed only while the loader is still set, so a repeated
                // teardown finds null and skips them; the field is nulled afterwards either way.
                AdsLoader adsLoader = baseIMAComponent.adsLoader;
                if (adsLoader != null) {
                    adsLoader.removeAdErrorListener(baseIMAComponent);
                    baseIMAComponent.adsLoader.removeAdsLoadedListener(baseIMAComponent);
                }
                baseIMAComponent.adsLoader = null;
                AdPlayerAdapter adPlayerAdapter = baseIMAComponent.m;
                if (adPlayerAdapter != null) {
                    adPlayerAdapter.release();
                    baseIMAComponent.m = null;
                }
                // Destroy runs only when a manager exists, but the state is set to DESTROYED in
                // every case, so after teardown it reads DESTROYED even if no manager was ever
                // created.
                BaseManager baseManager = baseIMAComponent.adsManager;
                if (baseManager != null) {
                    baseManager.destroy();
                }
                baseIMAComponent.adsManager = null;
                baseIMAComponent.adsManagerState = BaseIMAComponent.AdsManagerState.DESTROYED;
                baseIMAComponent.h.clear();
                // k may be null and is checked, while h is cleared without a check, so h must be
                // non-null here.
                ArrayList arrayList = baseIMAComponent.k;
                if (arrayList != null) {
                    arrayList.clear();
                    return;
                }
                return;
            case 3:
                baseIMAComponent.onPause();
                return;
            case 4:
                baseIMAComponent.onResume();
                return;
            default:
                // Same teardown as type 2, for any type outside 0 to 4.
                AdsLoader adsLoader2 = baseIMAComponent.adsLoader;
                if (adsLoader2 != null) {
                    adsLoader2.removeAdErrorListener(baseIMAComponent);
                    baseIMAComponent.adsLoader.removeAdsLoadedListener(baseIMAComponent);
                }
                baseIMAComponent.adsLoader = null;
                AdPlayerAdapter adPlayerAdapter2 = baseIMAComponent.m;
                if (adPlayerAdapter2 != null) {
                    adPlayerAdapter2.release();
                    baseIMAComponent.m = null;
                }
                BaseManager baseManager2 = baseIMAComponent.adsManager;
                if (baseManager2 != null) {
                    baseManager2.destroy();
                }
                baseIMAComponent.adsManager = null;
                baseIMAComponent.adsManagerState = BaseIMAComponent.AdsManagerState.DESTROYED;
                baseIMAComponent.h.clear();
                ArrayList arrayList2 = baseIMAComponent.k;
                if (arrayList2 != null) {
                    arrayList2.clear();
                    return;
                }
                return;
        }
    }

    /**
     * The type is stored unchecked; any value other than 0, 1, 3 and 4 leads to teardown.
     */
    public ImaEventHandler(com.brightcove.ima.c_2 imaComponent, int i) {
        this.eventType = i;
        this.component = imaComponent;
    }
}
