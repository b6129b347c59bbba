/*
 * Drives the rate-us flow under Robolectric. The grid activity's rate menu item starts RateDialog,
 * a choice in the dialog finishes it and starts the next screen, and Feedback's submit button
 * starts a mail send whose body lists the form's ratings, priority and comments. The helpers
 * chain: choose opens the dialog and clicks one option, feedback takes the poor option and builds
 * Feedback from the started intent, and submit clicks submit and checks the mail's recipient and
 * subject. Each activity is built from the intent the previous one recorded, so no real navigation
 * takes place.
 */
package com.winjit.rateus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.solmevex.workoutwithsunnyleone.AGrideViewAct;
import com.solmevex.workoutwithsunnyleone.AppTestSupport;
import com.solmevex.workoutwithsunnyleone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IdIds;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest extends AppTestSupport {

	/** Rate us from a grid screen's menu, then a choice in the dialog. */
	static Intent choose(int choice) {
		AGrideViewAct grid = Robolectric.buildActivity(AGrideViewAct.class).setup().get();
		// The shadow records the intent that the click starts, and getNextStartedActivity takes it
		// off that record.
		shadowOf(grid).clickMenuItem(R.id.abase_ratemenu);
		Intent rate = shadowOf(grid).getNextStartedActivity();
		assertEquals(RateDialog.class.getName(), rate.getComponent().getClassName());
		assertEquals("Feedback & Rating", rate.getStringExtra("FeedbackString"));
		RateDialog dialog = Robolectric.buildActivity(RateDialog.class, rate).setup().get();
		// The choice is a view id. Every option must finish the dialog and start exactly one
		// activity, or the returned intent is null and callers fail on getComponent.
		dialog.findViewById(choice).performClick();
		assertTrue(dialog.isFinishing());
		return shadowOf(dialog).getNextStartedActivity();
	}

	static Feedback feedback() {
		Intent intent = choose(IdIds.xlinlayPoor);
		assertEquals(Feedback.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Feedback.class, intent).setup().get();
	}

	static Intent submit(Feedback feedback) {
		feedback.findViewById(IdIds.xbtnSubmit).performClick();
		Intent mail = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The expected recipient is read from Feedback's own supportEmail field, so the test does
		// not pin the address.
		assertArrayEquals(new String[] {feedback.supportEmail}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Android : Workout Videos Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		return mail;
	}

	@Test
	public void poorOpensFeedbackWhoseSubmitMailsTheForm() {
		Feedback feedback = feedback();
		((RatingBar) feedback.findViewById(IdIds.xratingBarDesign)).setRating(4f);
		((RatingBar) feedback.findViewById(IdIds.xratingBarContent)).setRating(3.5f);
		((RatingBar) feedback.findViewById(IdIds.xratingBarTechnical)).setRating(2.5f);
		// The Low default, shown in anUntouchedFormSendsItsDefaults, is replaced only by this
		// click.
		feedback.findViewById(IdIds.xradiobtnHigh).performClick();
		((EditText) feedback.findViewById(IdIds.xedtxtComments)).setText("More yoga please");
		String body = submit(feedback).getStringExtra(Intent.EXTRA_TEXT);
		// Ratings are expected with one decimal, so 4f must print as "4.0". The body is passed as
		// the assertion message, so a failure prints the whole mail text.
		assertTrue(body, body.contains("Design : 4.0 Stars") && body.contains("Content : 3.5 Stars") && body.contains("Technical : 2.5 Stars"));
		assertTrue(body, body.contains("Priority : High") && body.contains("Comments : More yoga please"));
	}

	@Test
	public void anUntouchedFormSendsItsDefaults() {
		String body = submit(feedback()).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.contains("Design : 0.0 Stars") && body.contains("Technical : 0.0 Stars") && body.contains("Priority : Low"));
	}

	@Test
	public void submitWithNoMailAppKeepsTheFormOpen() {
		Feedback feedback = feedback();
		// With checkActivities(true), Robolectric throws ActivityNotFoundException when no
		// activity resolves the mail intent. The click completes only if Feedback handles that
		// exception, and the form must then stay open.
		shadowOf(feedback.getApplication()).checkActivities(true);
		feedback.findViewById(IdIds.xbtnSubmit).performClick();
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void theBackImageClosesFeedback() {
		Feedback feedback = feedback();
		feedback.findViewById(IdIds.ximgvwBack).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void goodOpensTheStorePageAndMediumOpensFeedback() {
		Intent store = choose(IdIds.xlinlayGood);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link is the market details URI for the app's own package id.
		assertEquals("market://details?id=com.solmevex.workoutwithsunnyleone", store.getDataString());
		assertEquals(Feedback.class.getName(), choose(IdIds.xlinlayMedium).getComponent().getClassName());
	}
}
