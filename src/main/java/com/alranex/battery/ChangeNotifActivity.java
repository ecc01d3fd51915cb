/*
 * Lists the 24 notification styles of Notif.getIconId; choosing one stores it, shows the ongoing
 * notification again in that style through a new Notif (a Notif reads the style when it is made)
 * and closes.
 */
package com.alranex.battery;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alranex.battery.data.MySharedPreferencesEdit;
import com.alranex.battery.view.Notif;

public class ChangeNotifActivity extends AbstractActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_notif);
		ListView list = findViewById(R.id.style_list);
		list.setAdapter(ArrayAdapter.createFromResource(this, R.array.notification_styles,
				android.R.layout.simple_list_item_1));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MySharedPreferencesEdit.getInstance(ChangeNotifActivity.this).setNotificationState(position);
				new Notif(ChangeNotifActivity.this).notif(true, Notif.NOTDIANLIANG);
				finish();
			}
		});
	}
}
