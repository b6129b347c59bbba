/*
 * Keeps the form's state in public fields that separate listener classes read and write: onCreate
 * sets defaults of 0.0 for each rating and Low for priority, gives each rating bar its own
 * listener, keeps priority in step with the radio group and hands the activity to the submit
 * listener. appName arrives as the Appname extra, which RateDialog sets.
 */
package com.winjit.rateus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ContentRatingListener;
import unnamed.DesignRatingListener;
import unnamed.FeedbackCloseListener;
import unnamed.FeedbackSubmitListener;
import unnamed.IdIds;
import unnamed.LayoutIds;
import unnamed.TechnicalRatingListener;

/**
 * Feedback form: three star ratings, a priority and free comments, sent by email through
 * {@link FeedbackSubmitListener}. The rating listeners write their values into the public fields.
 */
public class Feedback extends Activity {

	/**
	 * Written by the rating and priority listeners and read when the form is submitted.
	 */
	public String designRating, contentRating, technicalRating, priority;
	public EditText commentsEdit;
	public String appName, supportEmail;

	RelativeLayout rellayTitleBar;
	ImageView imgvwBack;
	TextView txtvwTitle, txtvwDesign, txtvwContent, txtvwTechnical, txtvwPriority;
	RatingBar ratingBarDesign, ratingBarContent, ratingBarTechnical;
	RadioGroup radioGroupPriority;
	RadioButton radiobtnLow, radiobtnMedium, radiobtnHigh;
	Button btnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_feedback);

		// Ratings stay these strings until their bar changes, so an untouched bar submits 0.0.
		designRating = "0.0";
		contentRating = "0.0";
		technicalRating = "0.0";
		priority = "Low";
		// Null when the intent carries no Appname extra.
		appName = getIntent().getStringExtra("Appname");
		// Fixed recipient, not taken from the intent.
		supportEmail = "support@northwindstudios.example";

		rellayTitleBar = (RelativeLayout) findViewById(IdIds.xrellayTitleBar);
		imgvwBack = (ImageView) findViewById(IdIds.ximgvwBack);
		txtvwTitle = (TextView) findViewById(IdIds.xtxtvwTitle);
		txtvwDesign = (TextView) findViewById(IdIds.xtxtvwDesign);
		txtvwContent = (TextView) findViewById(IdIds.xtxtvwContent);
		txtvwTechnical = (TextView) findViewById(IdIds.xtxtvwTechnical);
		txtvwPriority = (TextView) findViewById(IdIds.xtxtvwPriority);

		ratingBarDesign = (RatingBar) findViewById(IdIds.xratingBarDesign);
		ratingBarContent = (RatingBar) findViewById(IdIds.xratingBarContent);
		ratingBarTechnical = (RatingBar) findViewById(IdIds.xratingBarTechnical);

		radioGroupPriority = (RadioGroup) findViewById(IdIds.radioGroup1);
		radiobtnLow = (RadioButton) findViewById(IdIds.xradiobtnLow);
		radiobtnMedium = (RadioButton) findViewById(IdIds.xradiobtnMedium);
		radiobtnHigh = (RadioButton) findViewById(IdIds.xradiobtnHigh);

		commentsEdit = (EditText) findViewById(IdIds.xedtxtComments);
		btnSubmit = (Button) findViewById(IdIds.xbtnSubmit);

		imgvwBack.setOnClickListener(new FeedbackCloseListener(this));
		ratingBarDesign.setOnRatingBarChangeListener(new DesignRatingListener(this));
		ratingBarContent.setOnRatingBarChangeListener(new ContentRatingListener(this));
		ratingBarTechnical.setOnRatingBarChangeListener(new TechnicalRatingListener(this));

		radioGroupPriority.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids other than the three buttons leave priority unchanged.
				if (checkedId == IdIds.xradiobtnLow) {
					priority = "Low";
				} else if (checkedId == IdIds.xradiobtnMedium) {
					priority = "Medium";
				} else if (checkedId == IdIds.xradiobtnHigh) {
					priority = "High";
				}
			}
		});
		// Checked after the listener is set, so the listener runs and sets priority to Low,
		// matching the default above and the checked button.
		radiobtnLow.setChecked(true);

		btnSubmit.setOnClickListener(new FeedbackSubmitListener(this));
	}
}
