// Stand-in for the StartApp SDK, which is not served here: only the members the app calls.
// As an ad service it is not rebuilt, so starting it and the user's consent do nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
