/*
 * Click listener that logs a submit event and builds a plain-text summary of the Feedback
 * activity. The summary holds the three star ratings, the chosen priority and the typed comments.
 * It is handed to an email app through an ACTION_SEND intent addressed to the support address,
 * with the app name in the subject.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.winjit.rateus.Feedback;

public class FeedbackSubmitListener implements View.OnClickListener {

    public FeedbackSubmitListener(Feedback feedback) {
        this.feedback = feedback;
    }

    final Feedback feedback;

    @Override
    public void onClick(View v) {
        // getInstance also rebinds the shared tracker to this activity before the event is sent.
        AnalyticsTracker.getInstance(feedback).sendEvent("Feedback", "Submit button clicked", "Feedback", null);
        String body = "Share your experience \n 1. Design : "
                + feedback.designRating + " Stars \n 2. Content : "
                + feedback.contentRating + " Stars \n 3. Technical : "
                + feedback.technicalRating + " Stars\n \nPriority : "
                + feedback.priority + "\n \nComments : "
                + feedback.commentsEdit.getText().toString();
        /* Create the Intent */
        final Intent emailIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of recipients, and here it holds only the one support
        // address.
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{feedback.supportEmail});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "Android : " + feedback.appName + " Feedback");
        emailIntent.setType("text/image");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        // With no installed app to handle this intent, the form stays open.
        try {
            feedback.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
