package com.segment.analytics;

import app.dispatch.TaggedDispatcher;

/**
 * What a project settings fetch needs: the client that opens the settings connection (k) and the
 * parser of its JSON body (l).
 */
public final class e_2 {
    public final TaggedDispatcher k;
    public final l_2 l;

    public e_2(TaggedDispatcher client, l_2 parser) {
        this.k = client;
        this.l = parser;
    }
}
