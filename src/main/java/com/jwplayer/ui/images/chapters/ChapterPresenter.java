/*
 * Keeps the chapter list and the current chapter title of the playing item as LiveData for the UI.
 * A new playlist item cancels pending downloads, clears state and loads each chapters track.
 * Remote files are fetched with Volley and cached or asset files are read directly, and the text
 * goes through VttParser into the chapters list. Time and seek events then pick the cue that
 * covers the position and publish its text. setValue is used throughout, which Android allows only
 * on the main thread.
 */
package com.jwplayer.ui.images.chapters;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.jwplayer.core.setup.events.SetupErrorEvent;
import com.jwplayer.core.setup.events.SetupEvents;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.ui.images.CaptionSourceResolver;
import com.jwplayer.ui.images.CaptionSourceResolver.SourceType;
import com.jwplayer.webview.provider.UrlResolver;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;
import com.longtailvideo.jwplayer.core.events.types.SeekType;

import app.events.PlayerEventSource;
import app.events.PlaylistEventDispatcher;
import app.events.SeekDispatcher;
import app.volley.VolleyCallbacks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.android.volley.toolbox.StringRequest;

public final class ChapterPresenter implements SetupEvents.OnSetupErrorListener,
  VideoPlayerEvents.OnPlaylistItemListener,
  VideoPlayerEvents.OnSeekListener,
  VideoPlayerEvents.OnTimeListener {
  public MutableLiveData<String> cueText = new MutableLiveData<>("");
  public MutableLiveData<List<VttCue>> chapters = new MutableLiveData<>(Collections.<VttCue>emptyList());
  /**
   * True while a cue is active; after clearing, it reflects whether any chapters are loaded.
   */
  public MutableLiveData<Boolean> chaptersAvailable = new MutableLiveData<>(false);
  private PlaylistEventDispatcher playlistEvents;
  private PlayerEventSource setupEvents;
  private RequestQueue requestQueue;
  private SeekDispatcher timeEvents;
  /**
   * The cue whose range held the last position, kept so that time ticks inside it skip the search.
   */
  private VttCue activeCue;
  private final CaptionSourceResolver assetResolver;
  private final UrlResolver fileUrlResolver;
  private VttParser vttParser;

  public ChapterPresenter(
    RequestQueue requestQueue,
    PlaylistEventDispatcher playlistEvents,
    SeekDispatcher seekDispatcher,
    PlayerEventSource setupEvents,
    VttParser vttParser, UrlResolver fileUrlResolver, CaptionSourceResolver assetResolver) {
    this.requestQueue = requestQueue;
    this.playlistEvents = playlistEvents;
    this.timeEvents = seekDispatcher;
    this.setupEvents = setupEvents;
    this.vttParser = vttParser;
    this.fileUrlResolver = fileUrlResolver;
    this.assetResolver = assetResolver;
    this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    this.timeEvents.addListener(SeekType.TIME, this);
    this.timeEvents.addListener(SeekType.SEEK, this);
    this.setupEvents.addListener(ErrorEventType.SETUP, this);
    // An empty list is set before clearActiveCue so that chaptersAvailable starts out false.
    this.chapters.setValue(new ArrayList<VttCue>());
    clearActiveCue();
  }

  @Override
  public void onError(SetupErrorEvent errorEvent) {
    this.chapters.setValue(new ArrayList<VttCue>());
    clearActiveCue();
  }

  /**
   * Static entry points that take the presenter explicitly; they route a downloaded VTT body to
   * parsing and a failure to the error path.
   */
  public static void handleResponse(ChapterPresenter presenter, String response) {
    presenter.parseVtt(response);
  }

  public static void handleError(ChapterPresenter presenter, VolleyError error) {
    presenter.onChapterLoadError(error);
  }

  private void onChapterLoadError(VolleyError error) {
    Log.e("JWPlayer", "Error loading chapter data: " + error.getLocalizedMessage());
    chapters.setValue(new ArrayList<VttCue>());
    clearActiveCue();
  }

  /**
   * Replaces the whole chapter list, so when there are several chapter tracks the last one to
   * finish wins.
   */
  private void parseVtt(String vttContent) {
    byte[] data = vttContent.getBytes(StandardCharsets.UTF_8);
    List<VttCue> vttCues = vttParser.parse(data);
    chapters.setValue(vttCues);
  }

  private void updateActiveCue(double positionInSeconds) {
    final List<VttCue> chapters = this.chapters.getValue();
    final boolean chaptersLoaded = chapters != null && !chapters.isEmpty();
    // Example with cues 0-60 and 60-120: at 60 the first cue still holds because ends are
    // inclusive, so nothing changes; at 61 it is out of range and the scan picks the second.
    final boolean chapterIsOutOfRange = activeCue == null || (activeCue != null && (positionInSeconds > activeCue.getEndTime()
      || positionInSeconds < activeCue.getStartTime()));

    if (!chaptersLoaded || !chapterIsOutOfRange) {
      return;
    }
    // A linear scan takes the first cue that contains the position; if none does, the active cue
    // is cleared.
    for (VttCue cue : chapters) {
      if (positionInSeconds >= cue.getStartTime() && positionInSeconds <= cue.getEndTime()) {
        //current cue is not active cue
        activeCue = cue;
        cueText.setValue(cue.getText());
        chaptersAvailable.setValue(true);
        return;
      }
    }
    clearActiveCue();
  }

  private void clearActiveCue() {
    activeCue = null;
    cueText.setValue("");
    final List<VttCue> chapters = this.chapters.getValue();
    chaptersAvailable.setValue(chapters != null && !chapters.isEmpty());
  }

  @Override
  public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
    // Requests are tagged with this presenter, so cancelling by tag drops the previous item's
    // downloads before their results can overwrite the new list.
    requestQueue.cancelAll(this);
    this.chapters.setValue(new ArrayList<VttCue>());
    clearActiveCue();
    final List<Caption> items = playlistItemEvent.getPlaylistItem().getTracks();
    if (items == null) {
      return;
    }
    for (final Caption caption : items) {
      if (caption.getKind() == CaptionType.CHAPTERS) {
        if (caption.getFile() == null) {
          continue;
        }
        // Remote files are fetched asynchronously, and the same VolleyCallbacks type handles both
        // success and failure.
        if (CaptionSourceResolver.getSourceType(caption.getFile()) == SourceType.EXTERNAL) {
          final String captionFile = fileUrlResolver.resolveUrl(caption.getFile());
          final StringRequest request = new StringRequest(captionFile, new VolleyCallbacks(this), new VolleyCallbacks(this));
          request.setTag(this);
          requestQueue.add(request);
        } else {
          String vttContent;
          String filePath = caption.getFile();

          final SourceType sourceType = CaptionSourceResolver.getSourceType(filePath);
          if (sourceType == SourceType.CACHE) {
            filePath = filePath.replace("file://", "");
            vttContent = CaptionSourceResolver.cachedPath(filePath);
          } else {
            filePath = filePath.replace("asset:///", "");
            vttContent = assetResolver.assetPath(filePath);
          }
          parseVtt(vttContent);
        }
      }
    }
  }

  @Override
  public void onSeek(SeekEvent seekEvent) {
    // Uses the seek target so that the chapter updates to the destination before playback time
    // catches up.
    updateActiveCue(seekEvent.getOffset());
  }

  @Override
  public void onTime(TimeEvent timeEvent) {
    updateActiveCue(timeEvent.getPosition());
  }
}
