/*
 * A shared LiveData observer that hands each value to one of thirteen targets across unrelated
 * screens, chosen by an index fixed at construction. The target is held as Object, so the index
 * alone decides what it is cast to. Case 0 calls setNextUpText directly on a NextUpCardView. Every
 * other case calls a static handler on the target's class, passing the target and the value cast
 * to the handler's type. Pairing an index with the wrong target or value type fails with
 * ClassCastException on the first update.
 */
package com.jwplayer.ui.views.adapters;

import androidx.lifecycle.Observer;

import com.brightcove.player.model.Video;
import com.sydarix.qub.common.media.dto.ChannelDetailsDto;
import com.sydarix.qub.common.media.dto.FeedDto;
import com.sydarix.qub.common.media.dto.VideoStreamDto;
import com.sydarix.qub.common.media.dto.library.ContentDto;
import com.sydarix.qub.common.user.UserRegionEnum;
import com.sydarix.qub.connect.presentation.ConnectActivity;
import com.sydarix.qub.connect.presentation.DeleteProfileActivity;
import com.sydarix.qub.connect.presentation.DisconnectActivity;
import com.sydarix.qub.toolbox.channel.ChannelDetailsFragment;
import com.sydarix.qub.toolbox.feed.FeedFragment;
import com.zendevex.clubillico.home.HomeFragment;
import com.jwplayer.ui.views.NextUpCardView;

import app.player2.BrightcoveVideoFragment;
import playback.ui.PlayerFragment;
import media.parent.TrailerView;
import app.userregion.UserRegionAdapter;
import player2.JWVideoPlayerFragment;
import media.video.VideoStreamViewModel;

import java.util.List;

// Forwards an observed value to the handler picked by caseIndex on the target object.
public final class LiveDataDispatcher implements Observer {
    /**
     * Chosen once by the caller, and it must agree with both the target's class and the observed
     * value type.
     */
    public final int caseIndex;
    /**
     * Held as a plain strong reference for as long as this observer stays registered.
     */
    public final Object target;
    public LiveDataDispatcher(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each case casts the target and the value independently, so both casts must succeed
        // before any handler runs.
        switch (this.caseIndex) {
            case 0:
                ((NextUpCardView) this.target).setNextUpText((String) obj);
                return;
            case 1:
                ConnectActivity.onRegisterResultChanged((ConnectActivity) this.target, (Boolean) obj);
                return;
            case 2:
                DeleteProfileActivity.onDeleteResultChanged((DeleteProfileActivity) this.target, (Boolean) obj);
                return;
            case 3:
                DisconnectActivity.onDisconnectResultChanged((DisconnectActivity) this.target, (Boolean) obj);
                return;
            case 4:
                ChannelDetailsFragment.onChannelDetailsChanged((ChannelDetailsFragment) this.target, (ChannelDetailsDto) obj);
                return;
            case 5:
                FeedFragment.onFeedChanged((FeedFragment) this.target, (FeedDto) obj);
                return;
            case 6:
                // The only case whose target is a view model rather than a view or screen.
                VideoStreamViewModel.onVideoStreamUpdate((VideoStreamViewModel) this.target, (VideoStreamDto) obj);
                return;
            case 7:
                TrailerView.onVideoAdded((TrailerView) this.target, (Video) obj);
                return;
            case 8:
                UserRegionAdapter.onUserRegionChanged((UserRegionAdapter) this.target, (UserRegionEnum) obj);
                return;
            case 9:
                BrightcoveVideoFragment.onVideoChanged((BrightcoveVideoFragment) this.target, (Video) obj);
                return;
            case 10:
                JWVideoPlayerFragment.onVideoChanged((JWVideoPlayerFragment) this.target, (Video) obj);
                return;
            case 11:
                // A raw List cast; element types are not checked here.
                PlayerFragment.onCatalogErrors((PlayerFragment) this.target, (List) obj);
                return;
            default:
                // Every index outside 0 to 11 lands here, so any unknown index is treated as this
                // default target.
                HomeFragment.onContentObserved((HomeFragment) this.target, (ContentDto) obj);
                return;
        }
    }
}
