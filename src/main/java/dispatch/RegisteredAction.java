/*
 * Wraps an action so that it fires once. invoke first removes this wrapper from registry under key
 * and then passes the payload on to next.
 */
package dispatch;

public final class RegisteredAction implements EventAction {
    public final io.socket.emitter.Emitter registry;
    public final String key;
    public final EventAction next;

    public RegisteredAction(io.socket.emitter.Emitter registry, String key, EventAction action) {
        this.registry = registry;
        this.key = key;
        this.next = action;
    }

    @Override // dispatch.EventAction
    public final void invoke(Object... payload) {
        // Removal comes before forwarding, so if next emits key again, this wrapper is not reached
        // a second time.
        this.registry.off(this.key, this);
        this.next.invoke(payload);
    }
}
