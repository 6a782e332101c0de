/*
 * Shows chapter cues in a RecyclerView, one row per cue, with a title, a start time and an
 * optional thumbnail, and turns a row tap into a seek. onBindViewHolder stores the cue in the row
 * view's tag and attaches a click listener. The click goes through dispatchChapterClick to
 * onChapterClicked, which reads the cue back from the tag. It then asks the ChaptersMenuViewModel
 * to seek to that cue and hide the chapter menu. Thumbnails come from the same view model each
 * time a row is bound.
 */
package com.jwplayer.ui.views.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.util.Util;
import androidx.recyclerview.widget.RecyclerView;

import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.ui.ads.ChaptersMenuViewModel;
import com.videotron.clubillico.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChapterListAdapter extends RecyclerView.Adapter {
    /**
     * The formatter and timeBuilder come from the caller and are shared by every row.
     * Util.getStringForTime clears and refills the builder on each call.
     */
    private Formatter formatter;
    private StringBuilder timeBuilder;
    private ChaptersMenuViewModel presenter;
    /**
     * Starts as an empty list. When it is null, getItemCount reports 0, so no row is bound.
     */
    public List<VttCue> chapters;

    public ChapterListAdapter(@NonNull ChaptersMenuViewModel chaptersMenuViewModel, Formatter formatter, StringBuilder timeBuilder) {
        this.formatter = formatter;
        this.timeBuilder = timeBuilder;
        this.chapters = new ArrayList();
        this.presenter = chaptersMenuViewModel;
    }

    /**
     * Holds the title, timestamp and thumbnail views, looked up once when the row is created.
     */
    public final class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timestampView;
        ImageView thumbnailView;

        public ChapterViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.chapter_title);
            this.timestampView = (TextView) view.findViewById(R.id.chapter_timestamp);
            this.thumbnailView = (ImageView) view.findViewById(R.id.chapter_img);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<VttCue> list = this.chapters;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) viewHolder;
        // Row position i shows the cue at index i of chapters.
        VttCue chapterItem = this.chapters.get(i);
        // The tag carries the cue to onChapterClicked, so a tap always acts on the cue the
        // recycled row is bound to right now.
        chapterViewHolder.itemView.setTag(chapterItem);
        // A new listener is set on every bind and replaces the previous one.
        chapterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ChapterListAdapter.dispatchChapterClick(ChapterListAdapter.this, view);
            }
        });
        // Asked on every bind; a null result means the chapter has no thumbnail.
        Bitmap chapterThumb = this.presenter.getThumbnailForChapter(chapterItem);
        if (chapterThumb != null) {
            // 0 is View.VISIBLE and 8 is View.GONE. GONE also frees the image's space in rows
            // without a thumbnail.
            chapterViewHolder.thumbnailView.setVisibility(0);
            chapterViewHolder.thumbnailView.setImageBitmap(chapterThumb);
        } else {
            chapterViewHolder.thumbnailView.setVisibility(8);
        }
        chapterViewHolder.titleView.setText(chapterItem.getText());
        // The start time is taken as seconds and converted to milliseconds. For example, 125
        // becomes 125000 ms, which getStringForTime shows as 2:05.
        chapterViewHolder.timestampView.setText(Util.getStringForTime(this.timeBuilder, this.formatter, TimeUnit.SECONDS.toMillis(chapterItem.getStartTime())));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChapterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.components_chapters_item, viewGroup, false));
    }

    /**
     * Seeks first, then hides the menu, using the cue last tagged on the tapped row.
     */
    private void onChapterClicked(View view) {
        this.presenter.seekToChapter((VttCue) view.getTag());
        this.presenter.hideChapterMenu();
    }

    /**
     * Static bridge that lets the anonymous listener reach the private onChapterClicked.
     */
    public static void dispatchChapterClick(ChapterListAdapter chapterListAdapter, View view) {
        chapterListAdapter.onChapterClicked(view);
    }
}
