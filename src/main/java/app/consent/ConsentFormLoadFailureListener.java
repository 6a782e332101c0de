/*
 * Single-method callback that receives a GetCompleteInfoService value when a consent form load
 * fails.
 */
package app.consent;

import androidx.webkit.internal.GetCompleteInfoService;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(GetCompleteInfoService getCompleteInfoService);
}
