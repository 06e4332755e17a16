// Stand-in for the TTLock SDK (com.ttlock.bl.sdk): reads the feature bits carried in the simulated lock's lockData.
package com.ttlock.bl.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureValueUtil {

    /** feature is a bit number of the lock's featureValue (e.g. 4 = automatic locking). */
    public static boolean isSupportFeature(String lockData, int feature) {
        try {
            long features = Long.parseLong(new JSONObject(lockData == null ? "" : lockData).getString("featureValue"), 16);
            return feature >= 0 && feature < 64 && (features >> feature & 1) == 1;
        } catch (JSONException | NumberFormatException e) {
            return false;
        }
    }
}
