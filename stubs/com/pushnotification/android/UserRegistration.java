// Stand-in for the push-registration library, which no registry here serves: a plain screen built in code whose button records the registration.
package com.pushnotification.android;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UserRegistration extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText("Register for updates");
		layout.addView(text);
		Button button = new Button(this);
		button.setText("Register");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferenceManager.getDefaultSharedPreferences(UserRegistration.this).edit()
						.putBoolean("UserRegistration", true).commit();
				finish();
			}
		});
		layout.addView(button);
		setContentView(layout);
	}
}
