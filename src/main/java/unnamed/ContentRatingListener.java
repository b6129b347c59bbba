/*
 * Copies the content rating bar's value into the Feedback form as a string such as "3.5" on every
 * change, whether the user or code made it.
 */
package unnamed;

import android.widget.RatingBar;

import com.winjit.rateus.Feedback;

public class ContentRatingListener implements RatingBar.OnRatingBarChangeListener {

    public ContentRatingListener(Feedback feedback) {
        this.feedback = feedback;
    }

    final Feedback feedback;

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        feedback.contentRating = String.valueOf(ratingBar.getRating());
    }
}
