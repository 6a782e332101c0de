/*
 * Forwards a player event to a component: type 0 calls its i() method, and any other type sets its
 * z flag to true. The event argument itself is never read.
 */
package ads.ima;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class ImaPauseListener implements EventListener {
    public final int eventType;
    public final com.brightcove.ima.c_2 component;

    @Override
    public final void processEvent(Event event) {
        int i = this.eventType;
        com.brightcove.ima.c_2 imaComponent = this.component;
        switch (i) {
            case 0:
                imaComponent.i();
                return;
            default:
                imaComponent.z = true;
                return;
        }
    }

    public ImaPauseListener(com.brightcove.ima.c_2 imaComponent, int i) {
        this.eventType = i;
        this.component = imaComponent;
    }
}
