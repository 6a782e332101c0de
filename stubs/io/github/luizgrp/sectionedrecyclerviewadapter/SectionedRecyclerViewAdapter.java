// Stand-in for the sectioned RecyclerView adapter's SectionedRecyclerViewAdapter: maps adapter positions to sections, their headers and items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 2;

    /** The sections by tag, in display order. */
    public final Sections q = new Sections();
    /** The first view type of each section's tag; each section owns six view types. */
    public final Map<String, Integer> r = new HashMap<>();
    public final Map<Section, c_2> s = new HashMap<>();
    /** The next free view type. */
    public int t;

    public static final class Sections {
        public final Map<String, Section> sectionMap = new LinkedHashMap<>();
        public final List<String> sectionTags = new ArrayList<>();
    }

    public void removeSection(String tag) {
        Section section = q.sectionMap.remove(tag);
        q.sectionTags.remove(tag);
        r.remove(tag);
        if (section != null) {
            s.remove(section);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Every section counts here, while the library skips sections that are not visible.
        for (String tag : q.sectionTags) {
            count += q.sectionMap.get(tag).getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (String tag : q.sectionTags) {
            Section section = q.sectionMap.get(tag);
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                boolean header = section.hasHeader() && position == start;
                // Only header and item types come out, while the library also returns footer,
                // loading, failed and empty types.
                return r.get(tag) + (header ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<String, Integer> entry : r.entrySet()) {
            int base = entry.getValue();
            if (viewType >= base && viewType < base + 6) {
                Section section = q.sectionMap.get(entry.getKey());
                boolean header = viewType - base == VIEW_TYPE_HEADER;
                // Every type that is not a header inflates the item layout, and the flags g to l
                // are never read, while the library can take those views from code.
                Integer layout = header ? section.parameters.b : section.parameters.a;
                if (layout == null) {
                    throw new IllegalStateException("Missing " + (header ? "header" : "item") + " layout of section " + entry.getKey());
                }
                View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                return header ? section.m(view) : section.p(view);
            }
        }
        throw new IllegalArgumentException("Invalid viewType " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (String tag : q.sectionTags) {
            Section section = q.sectionMap.get(tag);
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        section.K(holder);
                        return;
                    }
                    offset--;
                }
                section.M(holder, offset);
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
