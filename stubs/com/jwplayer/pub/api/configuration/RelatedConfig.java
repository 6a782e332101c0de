// JW Player SDK stand-in (SDK not served): the related-videos (next up) settings.
package com.jwplayer.pub.api.configuration;

public class RelatedConfig {
    public final String mFile;
    public final String mOnComplete;
    public final String mOnClick;
    public final Integer mAutoPlayTimer;
    public final String mAutoPlayMessage;

    private RelatedConfig(Builder builder) {
        this.mFile = builder.file;
        this.mOnComplete = builder.onComplete;
        this.mOnClick = builder.onClick;
        this.mAutoPlayTimer = builder.autoPlayTimer;
        this.mAutoPlayMessage = builder.autoPlayMessage;
    }

    public String getFile() {
        return mFile;
    }

    public String getOnComplete() {
        return mOnComplete;
    }

    public Integer getAutoPlayTimer() {
        return mAutoPlayTimer;
    }

    public static class Builder {
        private String file;
        private String onComplete = "show";
        private String onClick = "play";
        private Integer autoPlayTimer = 10;
        private String autoPlayMessage;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder onComplete(String onComplete) {
            if (onComplete != null) {
                this.onComplete = onComplete;
            }
            return this;
        }

        public Builder onClick(String onClick) {
            if (onClick != null) {
                this.onClick = onClick;
            }
            return this;
        }

        public Builder autoPlayTimer(Integer autoPlayTimer) {
            this.autoPlayTimer = autoPlayTimer;
            return this;
        }

        public Builder autoPlayMessage(String autoPlayMessage) {
            this.autoPlayMessage = autoPlayMessage;
            return this;
        }

        public RelatedConfig build() {
            return new RelatedConfig(this);
        }
    }
}
