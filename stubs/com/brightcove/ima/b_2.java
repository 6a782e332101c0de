// Stand-in for a minified helper class of the Brightcove IMA plugin: ties an event relay to its IMA component.
package com.brightcove.ima;

public class b_2 {
    public final c_2 b;

    public b_2(c_2 component) {
        this.b = component;
    }
}
