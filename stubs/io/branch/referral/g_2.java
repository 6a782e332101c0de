// Stand-in for the Branch SDK's BranchReferralInitListener (minified): told how a session start ended.
package io.branch.referral;

import org.json.JSONObject;

public interface g_2 {
    void a(JSONObject referringParams, q_2 error);
}
