// Stand-in for the ad SDK's ad request: keeps the network extras bundle and the adapter class
// it is keyed to.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Class<?> adapter;
    private final Bundle extras;

    private AdRequest(Builder builder) {
        adapter = builder.adapter;
        extras = builder.extras;
    }

    public static class Builder {
        private Class<?> adapter;
        private Bundle extras;

        /**
         * Only the last bundle is kept, whereas the ad SDK keeps one per adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            this.adapter = adapter;
            this.extras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
