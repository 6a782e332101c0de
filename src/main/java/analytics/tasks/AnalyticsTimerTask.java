/*
 * TimerTask whose action depends on the kind fixed at construction, with target cast to the type
 * that kind needs. Kind 0 advances ad viewability state on an IMAAnalytics. Kind 1 captures a
 * screenshot and view tree of an activity and hands the JSON to the SDK executor. Every other kind
 * calls g0_2.b(). Each run does one pass; repeating is up to whoever schedules the task.
 */
package analytics.tasks;

import android.app.Activity;
import android.support.v4.media.i_2;
import android.util.Log;
import android.view.View;

import androidx.webkit.internal.CallableTask;

import com.brightcove.ima.analytics.IMAAnalytics;
import com.brightcove.player.analytics.insights.AdInsightsUtil;
import com.facebook.FacebookSdk;

import io.branch.referral.g0_2;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import util.ViewBindingUtils;

import indexing.CodelessSettings;
import indexing.UiTreeIndexer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hierarchy.ViewTreeSerializer;

/**
 * Timer task that, depending on {@code kind}, tracks ad viewable impressions,
 * indexes the current UI component tree, or runs a deferred call.
 */
public final class AnalyticsTimerTask extends TimerTask {
    /**
     * 0 selects ad viewability and 1 selects UI indexing. Any other value falls through to the
     * default branch.
     */
    public final int kind;
    /**
     * Must match kind. A mismatch throws ClassCastException, which propagates out of run for kind
     * 0 and is caught and logged for kind 1.
     */
    public final Object target;
    public AnalyticsTimerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                IMAAnalytics analytics = (IMAAnalytics) target;
                // When i is true, nothing in this branch runs, including the counter step below.
                if (!analytics.i) {
                    // h is set to true right after emitting, so later runs skip this block while h
                    // stays true.
                    if (!analytics.h) {
                        View adContainer = analytics.o;
                        if (adContainer != null) {
                            if (AdInsightsUtil.isAdDisplayContainerShown(adContainer)) {
                                // j counts runs on which the container was shown. It is not reset
                                // here, so those runs need not be consecutive.
                                analytics.j++;
                            }
                            // The event fires on the second counted showing. For example, shown,
                            // hidden, then shown gives j values of 1, 1 and 2, and it emits on the
                            // third run.
                            if (analytics.j >= 2) {
                                HashMap<String, Object> eventProperties = new HashMap<>();
                                eventProperties.put("video", analytics.p.getCurrentVideo());
                                eventProperties.put("adInsights", analytics.a("ad_viewable_impression"));
                                analytics.getEventEmitter().emit("adViewableImpression", eventProperties);
                                analytics.h = true;
                            }
                        } else {
                            // A null container is only logged and adds nothing to j.
                            Log.e("IMAAnalytics", "emitAdViewableImpressionIfNeeded: AdView is null");
                        }
                    }

                    // e advances by 1.0 per run until it reaches the duration. For a duration of
                    // 3.0 it goes 0, 1, 2, 3 and then stops. This happens whether or not the event
                    // has fired.
                    if (analytics.e < analytics.m.getDuration()) {
                        analytics.e += 1.0;
                    }
                }

                return;
            }
            case 1: {
                // Every exception in this branch is caught and logged, so a failure ends only this
                // run.
                try {
                    UiTreeIndexer indexer = (UiTreeIndexer) target;
                    // The activity is held weakly, so it may already be gone.
                    final Activity activity = (Activity) indexer.activityReference.get();
                    final View rootView = ViewBindingUtils.getRootView(activity);
                    // If the activity or its root view is missing, there is nothing to index.
                    if (activity == null || rootView == null) {
                        return;
                    }

                    final String screenName = activity.getClass().getSimpleName();
                    if (!CodelessSettings.indexingEnabled) {
                        return;
                    }

                    // The screenshot is taken on the UI thread; wait at most one second for it.
                    FutureTask<String> screenshotFuture = new FutureTask<String>(new CallableTask(rootView));
                    // Posting to the UI handler runs the capture there. This thread then blocks on
                    // the future.
                    indexer.uiHandler.post(screenshotFuture);
                    // Keeps this initial value when the wait times out or the capture throws. The
                    // failure is only logged and indexing continues.
                    String screenshot = "";
                    try {
                        screenshot = screenshotFuture.get(1, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        Log.e("o8.k", "Failed to take screenshot.", e);
                    }

                    // A JSONException is only logged, so a partly filled object can still be sent.
                    JSONObject screenObject = new JSONObject();
                    try {
                        screenObject.put("screenname", screenName);
                        screenObject.put("screenshot", screenshot);
                        JSONArray viewTree = new JSONArray();
                        // The serialized root view is wrapped in a one-element array under "view".
                        viewTree.put(ViewTreeSerializer.toJson(rootView));
                        screenObject.put("view", viewTree);
                    } catch (final JSONException e) {
                        Log.e("o8.k", "Failed to create JSONObject");
                    }

                    final String uiTreeText = screenObject.toString();
                    indexer = (UiTreeIndexer) target;
                    // getClass() throws NullPointerException if the target is null, and the outer
                    // catch logs that.
                    indexer.getClass();
                    // Hands the tree text to the SDK executor, so the follow-up work happens off
                    // this thread.
                    FacebookSdk.getExecutor().execute(new i_2(16, indexer, uiTreeText));
                    return;
                } catch (Exception e) {
                    Log.e("o8.k", "UI Component tree indexing failure!", e);
                    return;
                }
            }
            default: {
                g0_2.b();
            }
        }
    }

}
