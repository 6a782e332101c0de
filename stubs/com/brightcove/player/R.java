// Stand-in for the Brightcove player SDK's R: its resource ids, which the app's resources declare here.
package com.brightcove.player;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int playerOptions = com.videotron.clubillico.R.id.playerOptions;

        private id() {
        }
    }
}
