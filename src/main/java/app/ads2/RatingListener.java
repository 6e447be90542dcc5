/*
 * Copies every rating change into RatingPrefs.rating for RateClickListener to read, whether or not
 * the user made the change.
 */
package app.ads2;

import android.widget.RatingBar;

public class RatingListener implements RatingBar.OnRatingBarChangeListener{

    @Override
    public void onRatingChanged(RatingBar ratingBar, float stars,
                                boolean fromUser) {

        RatingPrefs.rating=stars;
    }
}
