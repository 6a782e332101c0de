/*
 * Event action that passes its argument array and the stored target to one static
 * SocketChannelManager handler. Mode 0 runs onResubscribeEvent, 1 onOpenedEvent and 2
 * onResetEvent, and any other value runs onReconnectingEvent.
 */
package app.socket2;

import dispatch.EventAction;

public final class SocketCallbackHandler implements EventAction {

    public final SocketChannelManager target;

    // Selects which SocketChannelManager handler is run.
    public final int mode;

    public SocketCallbackHandler(SocketChannelManager target, int mode) {

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void invoke(Object[] args) {

        switch (mode) {

            case 0:

                SocketChannelManager.onResubscribeEvent(target, args);

                break;

            case 1:

                SocketChannelManager.onOpenedEvent(target, args);

                break;

            case 2:

                SocketChannelManager.onResetEvent(target, args);

                break;

            // Modes above 2 and negative modes all land here.
            default:

                SocketChannelManager.onReconnectingEvent(target, args);

                break;
        }
    }
}
