// Stand-in for the Brightcove player SDK's Video: a catalog entry, its properties and its sources.
package com.brightcove.player.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Video {
    private final Map<String, Object> properties;
    private final Map<DeliveryType, SourceCollection> sourceCollections;

    public Video(Map<String, Object> properties, Map<DeliveryType, SourceCollection> sourceCollections) {
        this.properties = properties != null ? new HashMap<>(properties) : new HashMap<>();
        this.sourceCollections = sourceCollections != null ? new HashMap<>(sourceCollections) : new HashMap<>();
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }

    public String getId() {
        return stringProperty("id");
    }

    public String getReferenceId() {
        return stringProperty("referenceId");
    }

    public String getName() {
        return stringProperty("name");
    }

    public String getLongDescription() {
        return stringProperty("longDescription");
    }

    /**
     * The duration in milliseconds, 0 when unknown (live streams).
     */
    public long getDurationLong() {
        Object duration = properties.get("duration");
        return duration instanceof Number ? ((Number) duration).longValue() : 0L;
    }

    /**
     * The end of the offline licence, null for a video that has none.
     */
    public Date getLicenseExpiryDate() {
        Object date = properties.get("licenseExpiryDate");
        return date instanceof Date ? (Date) date : null;
    }

    private String stringProperty(String key) {
        Object value = properties.get(key);
        return value != null ? value.toString() : null;
    }

    @Override
    public String toString() {
        return "Video{" + getId() + ", " + getReferenceId() + ", " + getName() + "}";
    }
}
