// Stand-in for the ad SDK's mediation adapter class; only used as a class token for network
// extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
