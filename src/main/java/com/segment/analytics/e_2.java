package com.segment.analytics;

import app.dispatch.TaggedDispatcher;

/**
 * What a project settings fetch needs: the client that opens the settings connection (k) and the
 * parser of its JSON body (l, Segment's Cartographer).
 */
public final class e_2 {
    public final TaggedDispatcher k;
    public final Cartographer l;

    public e_2(TaggedDispatcher client, Cartographer parser) {
        this.k = client;
        this.l = parser;
    }
}
