// Stand-in for the sectioned RecyclerView adapter's SectionParameters (minified): the layouts of a section's parts.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class e_2 {
    /** Item layout. */
    public Integer a;
    /** Header layout, or null for a section without header. */
    public Integer b;
    /** Footer layout, or null for a section without footer. */
    public Integer c;
    /** Loading, failed and empty layouts. */
    public Integer d;
    public Integer e;
    public Integer f;
    /** Whether the item, header, footer, loading, failed and empty views are given by code instead of a layout. */
    public boolean g;
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean k;
    public boolean l;
}
