// Stand-in for the AppLovin MAX SDK, which is not served here: the ad passed to listeners.
package com.applovin.mediation;

public interface MaxAd {
}
