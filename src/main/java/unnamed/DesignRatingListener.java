/*
 * Copies the design rating bar's value into the Feedback form as a string such as "4.0" on every
 * change, whether the user or code made it.
 */
package unnamed;

import android.widget.RatingBar;

import com.winjit.rateus.Feedback;

public class DesignRatingListener implements RatingBar.OnRatingBarChangeListener {

    public DesignRatingListener(Feedback feedback) {
        this.feedback = feedback;
    }

    final Feedback feedback;

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        feedback.designRating = String.valueOf(ratingBar.getRating());
    }
}
