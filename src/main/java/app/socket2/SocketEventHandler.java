/*
 * Socket.IO acknowledgement callback that passes its varargs and the stored target to a static
 * SocketChannelManager handler. Mode 0 goes to onAckResult and any other mode goes to
 * onFlushPending.
 */
package app.socket2;

import io.socket.client.Ack;

public final class SocketEventHandler implements Ack {

    public final SocketChannelManager target;

    // Selects which SocketChannelManager handler is run.
    public final int mode;

    public SocketEventHandler(SocketChannelManager target, int mode) {

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void call(Object... args) {

        switch (mode) {

            case 0:

                SocketChannelManager.onAckResult(target, args);

                break;

            // Any nonzero mode lands here.
            default:

                SocketChannelManager.onFlushPending(target, args);

                break;
        }
    }
}
