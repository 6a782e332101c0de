package dispatch;

public interface EventAction extends io.socket.emitter.Emitter.Listener {
    /**
     * Varargs, so a call with no arguments passes an empty array.
     */
    void invoke(Object... args);

    /**
     * An emitter calls its listeners through call; it runs invoke.
     */
    @Override
    default void call(Object... args) {
        invoke(args);
    }
}
