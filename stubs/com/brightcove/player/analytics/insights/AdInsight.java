// Stand-in for the Brightcove player SDK's AdInsight: the fields of one ad analytics record.
package com.brightcove.player.analytics.insights;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdInsight {
    public enum AdPodType {
        PRE,
        MID,
        POST
    }

    public enum AdsPodRequestMode {
        ON_DEMAND
    }

    private final Map<String, Object> fields;

    private AdInsight(Map<String, Object> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    @Override
    public String toString() {
        return "AdInsight" + fields;
    }

    public static final class Builder {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        public Builder() {
        }

        private Builder put(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        public Builder setEventName(String value) {
            return put("event_name", value);
        }

        public Builder setAdsPodIndex(int value) {
            return put("ads_pod_index", value);
        }

        public Builder setAdsPodAdCount(int value) {
            return put("ads_pod_ad_count", value);
        }

        public Builder setAdsPodDuration(double value) {
            return put("ads_pod_duration", value);
        }

        public Builder setAdsPodHost(String value) {
            return put("ads_pod_host", value);
        }

        public Builder setAdPodType(AdPodType value) {
            return put("ads_pod_type", value);
        }

        public Builder setAdsPodRequestMs(long value) {
            return put("ads_pod_request_ms", value);
        }

        public Builder setAdsPodRequestMode(AdsPodRequestMode value) {
            return put("ads_pod_request_mode", value);
        }

        public Builder setAdsPodTimeOffset(long value) {
            return put("ads_pod_time_offset", value);
        }

        public Builder setAdsAdIndex(int value) {
            return put("ads_ad_index", value);
        }

        public Builder setAdsAdDealId(String value) {
            return put("ads_ad_deal_id", value);
        }

        public Builder setAdsAdWrapperSystems(String[] value) {
            return put("ads_ad_wrapper_systems", value);
        }

        public Builder setAdsAdSystem(String value) {
            return put("ads_ad_system", value);
        }

        public Builder setAdsAdStartMs(long value) {
            return put("ads_ad_start_ms", value);
        }

        public Builder setAdsAdAdvertiser(String value) {
            return put("ads_ad_advertiser", value);
        }

        public Builder setAdsAdContentType(String value) {
            return put("ads_ad_content_type", value);
        }

        public Builder setAdsAdIsci(String value) {
            return put("ads_ad_isci", value);
        }

        public Builder setAdsAdCreativeId(String value) {
            return put("ads_ad_creative_id", value);
        }

        public Builder setAdsAdDuration(double value) {
            return put("ads_ad_duration", value);
        }

        public Builder setAdsAdTitle(String value) {
            return put("ads_ad_title", value);
        }

        public Builder setAdsAdMediaUrlDomain(String value) {
            return put("ads_ad_media_url_domain", value);
        }

        public Builder setAdsAdAudibleDuration(double value) {
            return put("ads_ad_audible_duration", value);
        }

        public Builder setAdsAdPlayDuration(double value) {
            return put("ads_ad_play_duration", value);
        }

        public Builder setAdsAdSkipped(boolean value) {
            return put("ads_ad_skipped", value);
        }

        public Builder setAdsAdInteraction(boolean value) {
            return put("ads_ad_interaction", value);
        }

        public Builder setAdsAdSkipTimeOffset(long value) {
            return put("ads_ad_skip_time_offset", value);
        }

        public AdInsight build() {
            return new AdInsight(fields);
        }
    }
}
