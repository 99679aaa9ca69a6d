// Stand-in for the StartApp SDK, which is not served here: the ad passed to listeners.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
