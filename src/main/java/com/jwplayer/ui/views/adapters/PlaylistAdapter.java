/*
 * Backs a playlist RecyclerView with three row types: poster rows (type 0) for items, a footer row
 * (type 1) that runs the header action, and a next-up card (type 2) with a live countdown.
 * setPlaylist replaces the items and resets currentIndex. The flags relatedPlaylist,
 * relatedOffset, showFooter and nextUpEnabled then decide together how many rows exist, which type
 * each position gets, and which item each position shows. Clicks go through AdapterClickListener
 * back into the static dispatch methods, which ask NextUpViewModel2 either to play an item or to
 * open a related one.
 */
package com.jwplayer.ui.views.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.ui.images.ImageLoader;
import com.jwplayer.ui.ads.NextUpViewModel2;
import com.jwplayer.ui.views.NextUpCardView;
import com.jwplayer.ui.views.PlaylistMoreVideosView;
import com.jwplayer.ui.views.PlaylistPosterView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistAdapter extends RecyclerView.Adapter {
    private ImageLoader imageLoader;
    private List<PlaylistItem> playlistItems = new ArrayList();
    private NextUpViewModel2 presenter;
    private LifecycleOwner lifecycleOwner;
    private boolean autoplayEnabled;
    private Runnable headerClickAction;
    /**
     * These view type values are the ones getItemViewType returns and onCreateViewHolder reads,
     * and both compare against the literals 0, 1 and 2.
     */
    private final int posterViewType = 0;
    private final int footerViewType = 1;
    private final int nextUpViewType = 2;
    /**
     * Adds one row after the items, but only for a non-related playlist, where position size()
     * becomes the footer.
     */
    public boolean showFooter = false;
    /**
     * setPlaylist sets this to 0, or to -1 for a related playlist, so that nextIndex returns 0 in
     * both cases.
     */
    public int currentIndex;
    public boolean relatedPlaylist;
    /**
     * When set together with relatedPlaylist, the first item is skipped: there is one row fewer,
     * and position i shows item i+1.
     */
    public boolean relatedOffset;
    private ImageView backgroundImage;
    /**
     * Set to true on the first onCreateViewHolder call and never reset here.
     */
    public boolean skipHeaderEnabled = false;
    public boolean nextUpEnabled = false;

    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public PlaylistViewHolder(View view) {
            super(view);
        }
    }

    public PlaylistAdapter(@NonNull NextUpViewModel2 presenter, @NonNull ImageLoader imageLoader, @NonNull LifecycleOwner lifecycleOwner, Runnable headerClickAction, ImageView backgroundImage, boolean autoplayEnabled) {
        this.imageLoader = imageLoader;
        this.presenter = presenter;
        this.lifecycleOwner = lifecycleOwner;
        this.autoplayEnabled = autoplayEnabled;
        this.headerClickAction = headerClickAction;
        this.backgroundImage = backgroundImage;
    }

    public final void setPlaylist(List<PlaylistItem> items, boolean isRelated) {
        // A null list is replaced with an empty one, so later size() calls never see null from
        // this path.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.playlistItems = items;
        this.relatedPlaylist = isRelated;
        this.currentIndex = 0;
        if (isRelated) {
            this.currentIndex = -1;
        }

        // The background gets a null image until the row at nextIndex binds and loads its item's
        // image.
        this.imageLoader.loadPlaylistImage(backgroundImage, null);
        notifyDataSetChanged();
    }

    /**
     * Reached from the next-up card through index 0, and passes the position on without any
     * offset.
     */
    private void onPlaylistItemSelected(int position, View view) {
        if (relatedPlaylist) {
            presenter.onRelatedPlaylistItemClicked(position);
        } else {
            presenter.playPlaylistItem(position);
        }
    }

    private void onPlaylistItemClicked(int position, View view) {
        if (relatedPlaylist) {
            // With relatedOffset, position 0 shows item 1, so 1 is added to name the item actually
            // shown. For example, tapping position 2 opens related item 3.
            presenter.onRelatedPlaylistItemClicked(relatedOffset ? position + 1 : position);
        } else {
            presenter.playPlaylistItem(position);
        }
    }

    private void onHeaderClicked(View view) {
        Runnable runnable = headerClickAction;
        // A null header action makes the footer tap do nothing.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        boolean z = false;
        // A null list gives no rows, and so does a non-related playlist with zero or one item. A
        // related playlist shows rows even with a single item.
        if (this.playlistItems == null || (this.playlistItems.size() <= 1 && !this.relatedPlaylist)) {
            z = true;
        }

        if (z) {
            return 0;
        }

        // For example, 5 items with showFooter give 6 rows. A related playlist with relatedOffset
        // drops the skipped first item, so 5 items without a footer give 4 rows.
        int i = this.showFooter ? this.playlistItems.size() + 1 : this.playlistItems.size();
        return (!this.relatedPlaylist || !this.relatedOffset) ? i : i - 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Type 2 is returned only for a related playlist at nextIndex() when nextUpEnabled is set
        // and neither showFooter nor relatedOffset is. Otherwise, type 1 is returned at position
        // size() when showFooter is set on a non-related playlist. Every other position is a
        // poster. For example, a related list with currentIndex -1, nextUpEnabled and no footer or
        // offset makes position 0 the next-up card.
        return (!this.relatedPlaylist || i != nextIndex() || this.showFooter || this.relatedOffset || !this.nextUpEnabled) ? (i != this.playlistItems.size() || !this.showFooter || this.relatedPlaylist) ? 0 : 1 : 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        // With the related offset the first playlist item is skipped.
        int isRelatedPlaylist = (!this.relatedOffset || !this.relatedPlaylist) ? 0 : 1;
        PlaylistItem playlistItem = null;
        // Footer rows carry no item. Other rows read item i, or item i+1 under the related offset.
        if (itemViewType != 1) {
            List<PlaylistItem> list = this.playlistItems;
            if (isRelatedPlaylist == 0) {
                playlistItem = list.get(i);
            } else {
                playlistItem = list.get(i + 1);
            }
        }

        // Only for a related playlist does the row at nextIndex also set the background image.
        // With relatedOffset, the image is read from playlistItems at i rather than from the item
        // bound to the row.
        if (i == nextIndex() && this.relatedPlaylist) {
            ImageLoader imageLoader = this.imageLoader;
            ImageView imageView = this.backgroundImage;
            String image = !this.relatedOffset ? playlistItem.getImage() : this.playlistItems.get(i).getImage();
            imageLoader.loadPlaylistImage(imageView, image);
        }

        // This is the fallback for a null title. Html.fromHtml strips markup and entities, so "A
        // &amp; B" shows as "A & B".
        String str = "";
        if (itemViewType == 0) {
            final PlaylistPosterView playlistPosterView = (PlaylistPosterView) viewHolder.itemView;
            String title = playlistItem.getTitle();

            // A null title shows as an empty string.
            String obj = title == null ? str : Html.fromHtml(title).toString();
            if (obj != null) {
                str = obj;
            }

            playlistPosterView.titleView.setText(str);
            this.imageLoader.loadPlaylistImage(playlistPosterView.posterImageView, playlistItem.getImage());
            Integer time = playlistItem.getDuration();
            // A missing duration is shown as 0.
            playlistPosterView.setDuration(time != null ? time : 0);

            // Index 1 routes poster taps to onPlaylistItemClicked, which adds the related offset.
            viewHolder.itemView.setOnClickListener(new AdapterClickListener(this, i, 1));

            // The just-watched mark shows only on a non-related playlist, on the row whose
            // position equals the presenter's current playlist index.
            playlistPosterView.setJustWatchedVisibility(!this.relatedPlaylist && (((Integer) this.presenter.getCurrentPlaylistIndex().getValue()).intValue() == i));
        } else if (itemViewType == 1) {
            ((PlaylistMoreVideosView) viewHolder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PlaylistAdapter.dispatchHeaderClick(PlaylistAdapter.this, view);
                }
            });
        } else if (itemViewType == 2) {
            NextUpCardView nextUpCardView = (NextUpCardView) viewHolder.itemView;
            String title2 = playlistItem.getTitle();
            nextUpCardView.setTitle(title2 != null ? Html.fromHtml(title2).toString() : str);

            // All observers from this owner are removed before adding the new one, so rebinding
            // the card does not leave extra observers driving an earlier card view.
            this.presenter.isCountdownActive().removeObservers(this.lifecycleOwner);
            this.presenter.isCountdownActive().observe(this.lifecycleOwner, new Observer() {
                @Override // androidx.lifecycle.Observer
                public final void onChanged(Object value) {
                    PlaylistAdapter.this.updateCountdown(nextUpCardView, (Boolean) value);
                }
            });

            this.presenter.getNextUpText().removeObservers(this.lifecycleOwner);
            // LiveDataDispatcher index 0 calls setNextUpText on this card on each text change.
            this.presenter.getNextUpText().observe(this.lifecycleOwner, new LiveDataDispatcher(nextUpCardView, 0));

            // Index 0 sends the tap to onPlaylistItemSelected with the position unchanged.
            nextUpCardView.setOnClickListener(new AdapterClickListener(this, i, 0));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView;
        // Type 0 makes a poster and type 2 a next-up card. Any other type makes the footer view.
        if (i == 0) {
            itemView = new PlaylistPosterView(viewGroup.getContext());
        } else if (i == 2) {
            itemView = new NextUpCardView(viewGroup.getContext());
        } else {
            itemView = new PlaylistMoreVideosView(viewGroup.getContext());
        }

        this.skipHeaderEnabled = true;
        return new PlaylistViewHolder(itemView);
    }

    private void updateCountdown(NextUpCardView nextUpCard, Boolean isActive) {
        if (isActive) {
            // Starts the card's countdown with the presenter's autoplay timer and current timer
            // value, both unboxed with intValue.
            nextUpCard.startCountdown(this.presenter.getAutoplayTimer().intValue(), this.presenter.getCurrentAutoplayTimerValue().intValue());
        } else {
            nextUpCard.stopCountdown();
        }
    }

    // Position after the current one, wrapping to 0 after the last item; the current index is not changed.
    public final int nextIndex() {
        // With 4 items, currentIndex 3 gives 0 and currentIndex 1 gives 2. With currentIndex -1,
        // as set for a related list, it gives 0.
        if (this.playlistItems.size() - 1 == this.currentIndex) {
            return 0;
        }

        return this.currentIndex + 1;
    }

    /**
     * Static entry points that let AdapterClickListener (indexes 0 and 1) and the footer listener
     * reach the private handlers.
     */
    public static void dispatchPlaylistItemSelect(PlaylistAdapter playlistAdapter, int position, View view) {
        playlistAdapter.onPlaylistItemSelected(position, view);
    }

    public static void dispatchPlaylistItemClick(PlaylistAdapter playlistAdapter, int position, View view) {
        playlistAdapter.onPlaylistItemClicked(position, view);
    }

    public static void dispatchHeaderClick(PlaylistAdapter playlistAdapter, View view) {
        playlistAdapter.onHeaderClicked(view);
    }
}
