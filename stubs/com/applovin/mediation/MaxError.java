// Stand-in for the AppLovin MAX SDK, which is not served here: the error passed to listeners.
package com.applovin.mediation;

public interface MaxError {
}
