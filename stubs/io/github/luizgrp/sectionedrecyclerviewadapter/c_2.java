// Stand-in for the sectioned RecyclerView adapter's SectionAdapter (minified): the adapter's record of one added section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class c_2 {
}
