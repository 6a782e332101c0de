// JW Player SDK stand-in (SDK not served): rules for how often ads play.
package com.jwplayer.pub.api.configuration.ads;

public class AdRules {
    private final Integer startOn;
    private final Integer frequency;
    private final Integer timeBetweenAds;
    private final String startOnSeek;

    private AdRules(Builder builder) {
        this.startOn = builder.startOn;
        this.frequency = builder.frequency;
        this.timeBetweenAds = builder.timeBetweenAds;
        this.startOnSeek = builder.startOnSeek;
    }

    public Integer getStartOn() {
        return startOn;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public Integer getTimeBetweenAds() {
        return timeBetweenAds;
    }

    public String getStartOnSeek() {
        return startOnSeek;
    }

    public static class Builder {
        private Integer startOn;
        private Integer frequency;
        private Integer timeBetweenAds;
        private String startOnSeek;

        public Builder startOn(Integer startOn) {
            this.startOn = startOn;
            return this;
        }

        public Builder frequency(Integer frequency) {
            this.frequency = frequency;
            return this;
        }

        public Builder timeBetweenAds(Integer timeBetweenAds) {
            this.timeBetweenAds = timeBetweenAds;
            return this;
        }

        public Builder startOnSeek(String startOnSeek) {
            this.startOnSeek = startOnSeek;
            return this;
        }

        public AdRules build() {
            return new AdRules(this);
        }
    }
}
