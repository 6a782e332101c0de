// Stand-in for comScore's StreamingConfiguration: the labels sent with a streaming session's events.
package com.comscore.streaming;

import java.util.HashMap;
import java.util.Map;

public class StreamingConfiguration {
    private final Map<String, String> labels = new HashMap<>();

    StreamingConfiguration() {
    }

    public synchronized void addLabels(Map<String, String> labels) {
        this.labels.putAll(labels);
    }
}
