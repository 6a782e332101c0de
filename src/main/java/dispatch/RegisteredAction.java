package dispatch;

public final class RegisteredAction implements EventAction {
    public final androidx.dynamicanimation.animation.b_2 registry;
    public final String key;
    public final EventAction next;

    public RegisteredAction(androidx.dynamicanimation.animation.b_2 registry, String key, EventAction action) {
        this.registry = registry;
        this.key = key;
        this.next = action;
    }

    @Override // dispatch.EventAction
    public final void invoke(Object... payload) {
        // The registry call comes first with this wrapper and key. If it throws, next never runs
        // with the payload.
        this.registry.k(this.key, this);
        this.next.invoke(payload);
    }
}
