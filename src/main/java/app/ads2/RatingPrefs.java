/*
 * Holds the shared rating, which starts at 3.5 and so exceeds RateClickListener's 3.0 cutoff.
 */
package app.ads2;

import android.content.SharedPreferences;

public class RatingPrefs {
    public static SharedPreferences prefs;
    public static float rating = 3.5f;

}
