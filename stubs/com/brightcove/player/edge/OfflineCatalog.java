// Stand-in for the Brightcove player SDK's OfflineCatalog: no licence server or media can be reached, so rentals are refused and downloads fail; the queue it keeps is real.
package com.brightcove.player.edge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfflineCatalog extends AbstractOfflineCatalog {
    private static final String LICENSE_ERROR = "odrmLicenseError";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MediaDownloadable.DownloadEventListener> downloadListeners = new CopyOnWriteArrayList<>();
    // Videos handed to downloadVideo, by id, with their last status code.
    private final Map<String, Video> queued = new LinkedHashMap<>();
    private final Map<String, Integer> statusCodes = new HashMap<>();
    /**
     * Stored but never read in this stub, so it changes nothing, unlike the SDK, where it decides
     * whether downloads may run over mobile data.
     */
    private boolean mobileDownloadAllowed;

    protected OfflineCatalog(Context context, EventEmitter eventEmitter, String accountId, String baseUrl, String policy) {
        super(eventEmitter, accountId, baseUrl, policy);
        this.context = context.getApplicationContext();
    }

    public void setMobileDownloadAllowed(boolean allowed) {
        this.mobileDownloadAllowed = allowed;
    }

    public void addDownloadEventListener(MediaDownloadable.DownloadEventListener listener) {
        downloadListeners.add(listener);
    }

    public synchronized List<Video> findAllQueuedVideoDownload() {
        return new ArrayList<>(queued.values());
    }

    public void findOfflineVideoById(String videoId, OfflineCallback<Video> callback) {
        Video video;
        synchronized (this) {
            Integer code = statusCodes.get(videoId);
            // No path in this stub ever records STATUS_COMPLETE, so this lookup always fails and
            // getVideoDownloadStatus never reports 100 percent, unlike the SDK, where a finished
            // download is found.
            video = code != null && code == DownloadStatus.STATUS_COMPLETE ? queued.get(videoId) : null;
        }
        final Video found = video;
        mainHandler.post(() -> {
            if (found != null) {
                callback.onSuccess(found);
            } else {
                callback.onFailure(new IllegalStateException("Video " + videoId + " is not downloaded"));
            }
        });
    }

    public synchronized DownloadStatus getVideoDownloadStatus(Video video) {
        Integer code = statusCodes.get(video.getId());
        return new DownloadStatus(code != null ? code : DownloadStatus.STATUS_NOT_QUEUED,
                code != null && code == DownloadStatus.STATUS_COMPLETE ? 100.0 : 0.0);
    }

    /**
     * Nothing is known of the media to fetch, so the estimate is 0 bytes.
     */
    public long estimateSize(Video video) {
        return 0L;
    }

    /**
     * No licence server can be reached: the listener always gets a licence error for the video.
     */
    public void requestRentalLicense(Video video, Date expiryDate, long playDurationMs, EventListener listener) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        properties.put("error", new IllegalStateException("No licence server for account " + accountId));
        final Event event = new Event(LICENSE_ERROR, properties);
        mainHandler.post(() -> listener.processEvent(event));
    }

    public void downloadVideo(Video video) {
        startDownload(video);
    }

    public void resumeVideoDownload(Video video) {
        startDownload(video);
    }

    // The media can't be fetched, so a requested download fails at once.
    private void startDownload(Video video) {
        synchronized (this) {
            queued.put(video.getId(), video);
            statusCodes.put(video.getId(), DownloadStatus.STATUS_FAILED);
        }
        final DownloadStatus failed = new DownloadStatus(DownloadStatus.STATUS_FAILED, 0.0);
        mainHandler.post(() -> {
            for (MediaDownloadable.DownloadEventListener listener : downloadListeners) {
                listener.onDownloadRequested(video);
                listener.onDownloadFailed(video, failed);
            }
        });
    }

    public void cancelVideoDownload(Video video) {
        boolean wasQueued;
        synchronized (this) {
            Integer code = statusCodes.get(video.getId());
            wasQueued = code != null && code != DownloadStatus.STATUS_COMPLETE;
            if (wasQueued) {
                statusCodes.put(video.getId(), DownloadStatus.STATUS_NOT_QUEUED);
            }
        }
        if (wasQueued) {
            mainHandler.post(() -> {
                for (MediaDownloadable.DownloadEventListener listener : downloadListeners) {
                    listener.onDownloadCanceled(video);
                }
            });
        }
    }

    public void deleteVideo(Video video) {
        boolean removed;
        synchronized (this) {
            removed = queued.remove(video.getId()) != null;
            statusCodes.remove(video.getId());
        }
        if (removed) {
            mainHandler.post(() -> {
                for (MediaDownloadable.DownloadEventListener listener : downloadListeners) {
                    listener.onDownloadDeleted(video);
                }
            });
        }
    }

    public static class Builder {
        private final Context context;
        private final EventEmitter eventEmitter;
        private final String accountId;
        private String baseUrl;
        private String policy;

        public Builder(Context context, EventEmitter eventEmitter, String accountId) {
            this.context = context;
            this.eventEmitter = eventEmitter;
            this.accountId = accountId;
        }

        public Builder setBaseURL(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public OfflineCatalog build() {
            return new OfflineCatalog(context, eventEmitter, accountId, baseUrl, policy);
        }
    }
}
