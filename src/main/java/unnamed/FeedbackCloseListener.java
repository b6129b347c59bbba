/*
 * Click listener that closes the Feedback activity by finishing it. It sends no analytics event
 * and asks for no confirmation.
 */
package unnamed;

import android.view.View;

import com.winjit.rateus.Feedback;

public class FeedbackCloseListener implements View.OnClickListener {

    public FeedbackCloseListener(Feedback feedback) {
        this.feedback = feedback;
    }

    final Feedback feedback;

    @Override
    public void onClick(View v) {

        feedback.finish();
    }
}
