// Stand-in for the sectioned RecyclerView adapter's stateless section (minified): a Section made from its layouts.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class b_2 extends Section {
    public b_2(e_2 parameters) {
        super(parameters);
    }
}
