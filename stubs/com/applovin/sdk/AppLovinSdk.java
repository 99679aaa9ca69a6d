// Stand-in for the AppLovin SDK, which is not served here: only the member the app calls.
// As an ad service it is not rebuilt, so starting it does nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
