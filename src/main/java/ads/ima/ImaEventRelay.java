/*
 * Listens for any event and answers it by re-emitting the event captured at construction, with its
 * type and properties. The incoming event itself is ignored. The kind field picks which of two
 * lookups on the controller's b field supplies the emitter.
 */
package ads.ima;

import com.brightcove.ima.b_2;
import com.brightcove.ima.c_2;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class ImaEventRelay implements EventListener {
    public final Event event;
    public final b_2 controller;
    public final int kind;

    public ImaEventRelay(b_2 controller, Event event, int kind) {
        this.controller = controller;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void processEvent(Event event) {
        // Re-emit the stored event through the emitter selected by kind.
        switch (kind) {
            case 0:
                c_2.e(controller.b).emit(this.event.getType(), this.event.properties);
                break;
            // Any kind other than 0 takes this branch.
            default:
                c_2.d(controller.b).emit(this.event.getType(), this.event.properties);
                break;
        }
    }
}
