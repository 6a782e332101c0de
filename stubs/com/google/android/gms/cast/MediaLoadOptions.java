// Stand-in for play-services-cast's MediaLoadOptions: the options of a load request (start position).
package com.google.android.gms.cast;

public class MediaLoadOptions {
    private final long playPosition;

    MediaLoadOptions(long playPosition) {
        this.playPosition = playPosition;
    }

    public static class Builder {
        private long playPosition;

        public Builder setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(playPosition);
        }
    }
}
