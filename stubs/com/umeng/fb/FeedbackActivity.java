/*
 * Stand-in for the Umeng feedback service's screen: one field for the message, and a back button
 * when UMFeedbackService.setGoBackButtonVisible was called.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FeedbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText message = new EditText(this);
		message.setHint("Your feedback");
		layout.addView(message);
		if (UMFeedbackService.goBackButtonVisible) {
			Button back = new Button(this);
			back.setText("Back");
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			layout.addView(back);
		}
		setContentView(layout);
	}
}
