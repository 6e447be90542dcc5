// Stand-in for the ad SDK's ad request (short name c4.e_2), built from its builder c4.e_2.a_2,
// which keeps the network extras bundle and the adapter class it is keyed to.
package c4;

import android.os.Bundle;

public class e_2 {
    private final Class<?> adapter;
    private final Bundle extras;

    public e_2(a_2 builder) {
        adapter = builder.adapter;
        extras = builder.extras;
    }

    public static class a_2 {
        private Class<?> adapter;
        private Bundle extras;

        public a_2() {
        }

        // adds network extras for an adapter
        public a_2 a(Class<?> adapter, Bundle extras) {
            this.adapter = adapter;
            this.extras = extras;
            return this;
        }
    }
}
