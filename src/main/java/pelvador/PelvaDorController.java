/*
 * Runs a related-content feed for a player: each started playlist item is recorded as played, one
 * recommendations feed is fetched per playlist, and the unseen feed items become a discovery
 * playlist announced to the RelatedListeners once the last item starts. setup must run first to
 * register for error, playlist and playlist-item events, and onPlaylist clears per-playlist state.
 * Results return through PelvaDorResponseHandler into onPelvaDorData and onRelatedPlaylist;
 * fetchingFeed, feedReceived and discoveryPending decide whether the list is applied at the last
 * item or on arrival. The report methods send feed analytics sharing mode, reason, feedData and
 * feedShownId.
 */
package pelvador;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.facebook.m0_2;
import com.jwplayer.api.ads.json.t_2;
import com.jwplayer.api.ads.json.u_2;
import com.jwplayer.factory.RequestQueueManager;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.WarningEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.f.a.b.k_2;
import com.longtailvideo.jwplayer.f.a.b.l_2;

import analytics.AnalyticsTracker;
import eventbus.EventBus;
import app.dispatch.TaggedDispatcher;
import app.events.PlaybackEventBus;
import app.events.PlaylistEventDispatcher;
import handlers.PlaybackEventHandler;
import app.playlist.PlaylistItemHolder;
import app.playlist.PlaylistItemsHolder;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PelvaDorController implements VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, PelvaDorListener {
    /**
     * Told of the discovery list and of each next item; only entries that are also
     * PlaylistListener get onRelatedItemsUpdated.
     */
    public final ArrayList<RelatedListener> listeners;
    public final PlaybackEventBus playbackEvents;
    public final PlaylistEventDispatcher playlistEvents;
    public final m0_2 analytics;
    public final TaggedDispatcher feedRequester;
    public final Context context;
    public RelatedConfig relatedConfig;
    /**
     * Set by onPlaylist; onPlaylistItem reads its size and entries, so a playlist event must
     * arrive before item events.
     */
    public List playlist;
    /**
     * The item last announced to listeners as next, either a playlist entry or the first discovery
     * item.
     */
    public PlaylistItem currentItem;
    /**
     * The configured feed file from setup, used when a started item carries no recommendations
     * URL.
     */
    public String relatedFile;
    /**
     * Related items from the latest feed after played ones are filtered out; cleared by
     * onPlaylist.
     */
    public List items = new ArrayList();
    /**
     * playlist while playlist entries are announced, discovery once a feed list has been applied;
     * carried in feedShown and feedClick events.
     */
    public String mode;
    /**
     * Set by reportFeedShown and repeated in later feedClick events.
     */
    public String reason;
    public JSONObject feedData;
    public String feedUrl;
    /**
     * Id of the latest feedShown event, twelve characters long; reset to empty when the feed is
     * hidden.
     */
    public String feedShownId = "";
    /**
     * Keys of items that have started: the media id, or the file when the item has none.
     */
    public final HashSet shownMediaIds = new HashSet();
    /**
     * Set when the last item starts before the feed has arrived, so onRelatedPlaylist applies the
     * discovery list instead of only updating items.
     */
    public boolean discoveryPending = false;
    /**
     * Set by loadFeed and cleared only by onPlaylist, so onPlaylistItem starts at most one load
     * per playlist.
     */
    public boolean fetchingFeed = false;
    /**
     * Set when the feed started by loadFeed has returned, and cleared by onPlaylist.
     */
    public boolean feedReceived = false;

    public PelvaDorController(Context context, PlaybackEventBus playbackEventBus, PlaylistEventDispatcher playlistEventDispatcher, PlaybackEventHandler eventSink, m0_2 analyticsProcessor) {
        this.context = context;
        this.playbackEvents = playbackEventBus;
        this.playlistEvents = playlistEventDispatcher;
        this.analytics = analyticsProcessor;
        this.listeners = new ArrayList();
        this.mode = "playlist";
        // The response handlers and error reports cast this dispatcher's target to
        // PelvaDorListener and its payload to PlaybackEventHandler, matching the controller and
        // eventSink passed here.
        this.feedRequester = new TaggedDispatcher(this, eventSink, 13);
    }

    /**
     * Stores the config, whose file seeds both feedUrl and relatedFile, and registers this
     * controller for the three event types it handles.
     */
    public final void setup(RelatedConfig config) {
        ((AnalyticsTracker) analytics.b).onStart();
        relatedConfig = config;
        String configuredFile = config.getFile();
        feedUrl = configuredFile;
        relatedFile = configuredFile;
        k_2 errorType = k_2.ERROR;
        EventBus playbackBus = playbackEvents;
        // Each type is removed before it is added so that calling setup again does not stack a
        // second registration.
        playbackBus.removeListener(errorType, this);
        l_2 playlistItemType = l_2.PLAYLIST_ITEM;
        EventBus playlistBus = playlistEvents;
        playlistBus.removeListener(playlistItemType, this);
        l_2 playlistType = l_2.PLAYLIST;
        playlistBus.removeListener(playlistType, this);
        playbackBus.addListener(errorType, this);
        playlistBus.addListener(playlistItemType, this);
        playlistBus.addListener(playlistType, this);
        // A new config drops any discovery that was waiting for a feed.
        discoveryPending = false;
    }

    @Override // pelvador.PelvaDorListener
    public final void onPelvaDorData(JSONObject feedObject) {
        // The response handler calls this before onRelatedPlaylist for the same response, so
        // feedData is current when a discovery playlist is reported.
        feedData = feedObject;
    }

    /**
     * Reports a click on a feed item, carrying the reason and feedShownId left by the latest
     * reportFeedShown.
     */
    public final void reportFeedClick(String ui, int page, List itemsShown, PlaylistItem target, boolean viewable) {
        m0_2 analyticsReporter = this.analytics;
        String currentReason = reason;
        String currentMode = mode;
        JSONObject currentFeedData = feedData;
        String currentFeedUrl = feedUrl;
        String currentFeedShownId = feedShownId;
        JSONObject obj = new JSONObject();
        t_2 jsonHelper = u_2.providePlaylistItemJsonHelperInstance();
        try {
            obj.put("mode", currentMode);
            obj.put("feedData", currentFeedData);
            obj.put("feedShownId", currentFeedShownId);
            obj.put("itemsShown", jsonHelper.toJsonArray(itemsShown));
            obj.put("page", page);
            obj.put("reason", currentReason);
            obj.put("ui", ui);
            obj.put("viewable", viewable);
            obj.put("target", jsonHelper.toJson(target));
            // index is 1-based: the third shown item gives 3, and a target missing from itemsShown
            // gives -1 + 1 = 0.
            obj.put("index", itemsShown.indexOf(target) + 1);
        } catch (JSONException e) {
            // A JSON failure is only printed; the event is still sent with the keys put before it.
            e.printStackTrace();
        }
        ((AnalyticsTracker) analyticsReporter.b).onEvent("feedClick", m0_2.C(currentFeedUrl, obj));
    }

    /**
     * Starts a new shown episode: the reason and a fresh id are stored before the event is built,
     * so later clicks repeat both.
     */
    public final void reportFeedShown(String newReason, String ui, int page, List itemsShown, boolean viewable, int autoTimer) {
        this.reason = newReason;
        // A random UUID string is 36 characters; dropping its four hyphens leaves 32 hex digits,
        // of which the first 12 are kept.
        String shortId = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 12);
        feedShownId = shortId;
        m0_2 analyticsReporter = this.analytics;
        String currentReason = reason;
        String currentMode = mode;
        JSONObject currentFeedData = feedData;
        String currentFeedUrl = feedUrl;
        JSONObject obj = new JSONObject();
        t_2 jsonHelper = u_2.providePlaylistItemJsonHelperInstance();
        try {
            obj.put("mode", currentMode);
            obj.put("feedData", currentFeedData);
            obj.put("feedShownId", shortId);
            obj.put("itemsShown", jsonHelper.toJsonArray(itemsShown));
            obj.put("page", page);
            obj.put("reason", currentReason);
            obj.put("autoTimer", autoTimer);
            obj.put("ui", ui);
            obj.put("viewable", viewable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((AnalyticsTracker) analyticsReporter.b).onEvent("feedShown", m0_2.C(currentFeedUrl, obj));
    }

    /**
     * Sends open when visible and close otherwise; only open carries the feed URL, current items,
     * autoplay flag and feedData.
     */
    public final void reportFeedVisibility(String method, boolean visible) {
        RelatedConfig config = relatedConfig;
        // autoplay is true only with a config whose onComplete is exactly autoplay; before setup
        // it is false.
        boolean autoplayEnabled = config != null && config.getOnComplete().equals("autoplay");
        if (!visible) {
            // Closing ends the shown episode, so a click reported after close carries an empty
            // feedShownId.
            feedShownId = "";
        }
        List currentItems = items;
        JSONObject currentFeedData = feedData;
        String currentFeedUrl = feedUrl;
        m0_2 analyticsReporter = this.analytics;
        JSONObject obj = new JSONObject();
        try {
            obj.put("visible", visible);
            obj.put("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (visible) {
            t_2 jsonHelper = u_2.providePlaylistItemJsonHelperInstance();
            try {
                obj.put("feed", currentFeedUrl);
                obj.put("items", jsonHelper.toJsonArray(currentItems));
                obj.put("autoplay", autoplayEnabled);
                obj.put("feedData", currentFeedData);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        String eventName = visible ? "open" : "close";
        String eventData = m0_2.C(currentFeedUrl, obj);
        ((AnalyticsTracker) analyticsReporter.b).onEvent(eventName, eventData);
    }

    /**
     * Turns a feed list into the discovery playlist; items becomes the unseen subset even when
     * nothing remains, and listeners hear only when something does.
     */
    public final void applyDiscoveryPlaylist(List relatedItems) {
        List filteredPlaylist = filterUnseen(relatedItems);
        items = filteredPlaylist;
        // filterUnseen gives back the whole list rather than an empty one when every item was
        // seen, so the error branch is reached only for a null or empty input.
        if (filteredPlaylist != null && filteredPlaylist.size() > 0) {
            PlaylistItem firstItem = (PlaylistItem) items.get(0);
            currentItem = firstItem;
            mode = "discovery";
            PlaylistItemHolder singleItemHolder = new PlaylistItemHolder(firstItem);
            List currentItems = items;
            PlaylistItemsHolder multipleItemsHolder = new PlaylistItemsHolder(currentItems);
            JSONObject currentFeedData = feedData;
            JSONObject obj = new JSONObject();
            t_2 jsonHelper = u_2.providePlaylistItemJsonHelperInstance();
            try {
                obj.put("playlist", jsonHelper.toJsonArray(currentItems));
                obj.put("feedData", currentFeedData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((AnalyticsTracker) analytics.b).onEvent("playlist", m0_2.C(null, obj));
            // Each listener gets the full list first, then the first item as next.
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                RelatedListener next = (RelatedListener) it.next();
                next.onRelatedItems(multipleItemsHolder);
                next.onNextItem(singleItemHolder);
            }
            return;
        }
        ((PlaybackEventHandler) feedRequester.payload).reportError(302602, "Error code: 302602 Related playlist returned is empty");
    }

    /**
     * Starts an asynchronous Volley request; the result arrives later through
     * PelvaDorResponseHandler, not as a return value.
     */
    public final void loadFeed(String url) {
        feedUrl = url;
        fetchingFeed = true;
        RequestQueue queue = RequestQueueManager.getRequestQueue(context);
        // The extension is everything from the last dot, so a URL ending in feed.xml?v=2 gives
        // .xml?v=2 and still counts as XML, while a URL with no dot is fetched as JSON without
        // reading extension.
        String extension = url.contains(".") ? url.substring(url.lastIndexOf(".")) : null;
        if (!url.contains(".") || !extension.contains(".xml")) {
            // JSON feeds use handler kinds 2 and 3, XML feeds 0 and 1; both request types retry on
            // server errors.
            Request request = new JsonObjectRequest(url, null, new PelvaDorResponseHandler(2, feedRequester), new PelvaDorResponseHandler(3, feedRequester));
            request.setShouldRetryServerErrors(true);
            queue.add(request);
            return;
        }
        Request xmlRequest = new StringRequest(url, new PelvaDorResponseHandler(0, feedRequester), new PelvaDorResponseHandler(1, feedRequester));
        xmlRequest.setShouldRetryServerErrors(true);
        queue.add(xmlRequest);
    }

    /**
     * feedReceived lets a later last-item event apply items at once instead of waiting.
     */
    @Override // pelvador.PelvaDorListener
    public final void onRelatedPlaylist(List relatedPlaylist) {
        feedReceived = true;
        // The last item already started while the feed was loading, so the discovery list is
        // applied now.
        if (discoveryPending) {
            applyDiscoveryPlaylist(relatedPlaylist);
            return;
        }
        List currentItems = items;
        if (currentItems != null) {
            currentItems.clear();
        }
        items.addAll(relatedPlaylist);
        // Outside discovery the list is only filtered and passed to PlaylistListener entries;
        // currentItem and mode stay as they are.
        List filteredPlaylist = filterUnseen(relatedPlaylist);
        items = filteredPlaylist;
        PlaylistItemsHolder multipleItemsHolder = new PlaylistItemsHolder(filteredPlaylist);
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            RelatedListener listener = (RelatedListener) it.next();
            if (listener instanceof PlaylistListener) {
                ((PlaylistListener) listener).onRelatedItemsUpdated(multipleItemsHolder);
            }
        }
    }

    /**
     * Keeps items whose key, the media id or the file when the media id is null, is not in
     * shownMediaIds; with A played, [A, B] gives [B].
     */
    public final List filterUnseen(List candidates) {
        // With nothing played yet, the same list object comes back unfiltered.
        if (candidates == null || shownMediaIds.isEmpty()) {
            return candidates;
        }
        ArrayList filteredItems = new ArrayList();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            PlaylistItem item = (PlaylistItem) it.next();
            if ((item.getMediaId() == null || !shownMediaIds.contains(item.getMediaId())) && (item.getMediaId() != null || !shownMediaIds.contains(item.getFile()))) {
                filteredItems.add(item);
            }
        }
        // If every candidate was played, the record is reset and the full list returned: with A
        // played, [A] gives [A] and forgets A.
        if (filteredItems.isEmpty()) {
            shownMediaIds.clear();
            return candidates;
        }
        return filteredItems;
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        // After a player error this controller stops receiving all three event types until setup
        // registers it again.
        this.playbackEvents.removeListener(k_2.ERROR, this);
        l_2 playlistItemType = l_2.PLAYLIST_ITEM;
        EventBus playlistBus = this.playlistEvents;
        playlistBus.removeListener(playlistItemType, this);
        playlistBus.removeListener(l_2.PLAYLIST, this);
    }

    @Override
    public final void onPlaylist(PlaylistEvent playlistEvent) {
        // A new playlist starts from scratch: nothing counts as played, no feed is held or
        // loading, and nothing waits to be applied.
        playlist = playlistEvent.getPlaylist();
        shownMediaIds.clear();
        items.clear();
        fetchingFeed = false;
        feedReceived = false;
        discoveryPending = false;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent itemEvent) {
        String mediaId = itemEvent.getPlaylistItem().getMediaId();
        // Items without a media id are keyed by file, the same key filterUnseen checks.
        if (mediaId != null) {
            shownMediaIds.add(itemEvent.getPlaylistItem().getMediaId());
        } else {
            shownMediaIds.add(itemEvent.getPlaylistItem().getFile());
        }
        // With neither a per-item recommendations URL nor a config, nothing beyond recording the
        // item happens.
        if (itemEvent.getPlaylistItem().getRecommendations() != null || relatedConfig != null) {
            String recommendations = itemEvent.getPlaylistItem().getRecommendations();
            if (recommendations == null) {
                recommendations = relatedConfig.getFile();
            }
            // Example: a URL ending in recs/MEDIAID for media id abc becomes recs/abc; without a
            // media id the placeholder stays.
            if (recommendations != null && recommendations.contains("MEDIAID") && mediaId != null) {
                recommendations = recommendations.replace("MEDIAID", mediaId);
            }
            // On the last item, if a started load has already returned, the items held so far
            // become the discovery playlist now. Otherwise the feed is applied when it arrives.
            if (itemEvent.getIndex() == playlist.size() - 1) {
                if (fetchingFeed && feedReceived) {
                    applyDiscoveryPlaylist(items);
                } else {
                    // Example: in a one-item playlist the first item is also the last, so this
                    // flag is set and the load started below supplies the list later.
                    discoveryPending = true;
                }
            } else {
                try {
                    // On any earlier item the following playlist entry is announced and mode
                    // returns to playlist.
                    int nextIndex = itemEvent.getIndex() + 1;
                    PlaylistItem nextPlaylistItem = (PlaylistItem) playlist.get(nextIndex);
                    currentItem = nextPlaylistItem;
                    mode = "playlist";
                    PlaylistItemHolder singleItemHolder = new PlaylistItemHolder(nextPlaylistItem);
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        ((RelatedListener) it.next()).onNextItem(singleItemHolder);
                    }
                } catch (Exception e) {
                    // no next item to announce
                }
            }
            // A load already started for this playlist, so later items only update the state
            // above.
            if (fetchingFeed) {
                return;
            }
            // A per-item URL wins over the configured file, and one starting with // gets https:
            // in front.
            if (recommendations != null && !recommendations.isEmpty()) {
                if (recommendations.startsWith("//")) {
                    recommendations = "https:".concat(recommendations);
                }
                loadFeed(recommendations);
                return;
            }
            // Fallback to the configured file from setup, with the same // handling.
            String configuredFileUri = relatedFile;
            if (configuredFileUri != null && !configuredFileUri.isEmpty()) {
                String currentFileUri = relatedFile;
                if (currentFileUri.startsWith("//")) {
                    currentFileUri = "https:".concat(currentFileUri);
                }
                loadFeed(currentFileUri);
                return;
            }
            // With no usable URL a warning goes to the event sink instead of a load, and
            // fetchingFeed stays false so the next item tries again.
            PlaybackEventHandler eventSink = (PlaybackEventHandler) feedRequester.payload;
            WarningEvent warningEvent = new WarningEvent(null, "Related file URI unavailable");
            eventSink.dispatchEvent(k_2.WARNING, warningEvent);
        }
    }
}
