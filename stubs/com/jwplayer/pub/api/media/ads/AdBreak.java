// JW Player SDK stand-in (SDK not served): one ad break of an ad schedule.
package com.jwplayer.pub.api.media.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdBreak {
    private final List<String> tag;
    private final String offset;
    private final Integer skipOffset;
    private final AdType adType;
    private final Map<String, String> customParams;

    private AdBreak(Builder builder) {
        this.tag = builder.tag;
        this.offset = builder.offset;
        this.skipOffset = builder.skipOffset;
        this.adType = builder.adType;
        this.customParams = builder.customParams;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getOffset() {
        return offset;
    }

    public Integer getSkipOffset() {
        return skipOffset;
    }

    public AdType getAdType() {
        return adType;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public static class Builder {
        private List<String> tag;
        private String offset;
        private Integer skipOffset;
        private AdType adType = AdType.LINEAR;
        private Map<String, String> customParams;

        public Builder tag(String tag) {
            this.tag = tag == null ? null : new ArrayList<>(Collections.singletonList(tag));
            return this;
        }

        public Builder tag(List<String> tags) {
            this.tag = tags == null ? null : new ArrayList<>(tags);
            return this;
        }

        public Builder offset(String offset) {
            this.offset = offset;
            return this;
        }

        public Builder skipOffset(Integer skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }

        public Builder adType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder customParams(Map<String, String> customParams) {
            this.customParams = customParams;
            return this;
        }

        public AdBreak build() {
            return new AdBreak(this);
        }
    }
}
