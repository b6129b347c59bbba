/*
 * Copies the technical rating bar's value into the Feedback form as a string such as "2.5" on
 * every change, whether the user or code made it.
 */
package unnamed;

import android.widget.RatingBar;

import com.winjit.rateus.Feedback;

public class TechnicalRatingListener implements RatingBar.OnRatingBarChangeListener {

    public TechnicalRatingListener(Feedback feedback) {
        this.feedback = feedback;
    }

    final Feedback feedback;


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        feedback.technicalRating = String
                .valueOf(ratingBar.getRating());
    }
}
