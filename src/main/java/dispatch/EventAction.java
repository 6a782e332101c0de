package dispatch;

public interface EventAction {
    /**
     * Varargs, so a call with no arguments passes an empty array.
     */
    void invoke(Object... args);
}
