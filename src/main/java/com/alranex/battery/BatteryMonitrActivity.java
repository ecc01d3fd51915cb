/*
 * Shows the battery screen. On creation it starts ReceiveBroadcastService and builds one inflated
 * page inside a ViewFlipper. Half a second later it fills that page once from the static values
 * held by BatteryInfo: percent, voltage, charge text, temperature, health text, and a bar scaled
 * to the battery image. onResume refreshes a notification through Notif and raises the stored ad
 * points to the Youmi balance when that balance is higher, while the options menu opens the Umeng
 * feedback screen or a share chooser. findView must run before setViewListener, because the
 * delayed task and the button listener use the views it looks up.
 */
package com.alranex.battery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.alranex.battery.data.BatteryInfo;
import com.alranex.battery.data.MySharedPreferencesEdit;
import com.alranex.battery.service.ReceiveBroadcastService;
import com.alranex.battery.view.Notif;

import java.util.HashMap;

import net.youmi.android.appoffers.YoumiPointsManager;

public class BatteryMonitrActivity extends AbstractActivity {

	private LinearLayout layout1;
	private ImageView progressBar1;
	private ImageView bgImageView;

	private TextView dianliang;
	private TextView dianchijiankang;

	private TextView telephoneType = null;

	private ViewFlipper flipper;

	/**
	 * Inner pixel size of the battery image, set by the delayed task after a margin that grows
	 * with screen density is taken off.
	 */
	int h;
	int w;

	private Context context;
	
	int tempType = 0;
	private TextView dianya;
	private TextView chongdian;
	private TextView wendu;
	
	/**
	 * Device model string, compared against three model names to choose how the stored energy
	 * value is scaled to a percent.
	 */
	private String phone = null;
	private Button changeNotificationButton = null;
	
	/**
	 * Distinct item ids added in onCreateOptionsMenu and matched again in onOptionsItemSelected.
	 */
	private static final int FEEDBACK_ID = Menu.FIRST + 5;
	private static final int SHARE_ID = Menu.FIRST + 7;
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the click listener and the preference and feedback calls can reach the activity
		// as a Context.
		context = this;
		setContentView(R.layout.wmain);
		
		Intent inte = new Intent(BatteryMonitrActivity.this,
				ReceiveBroadcastService.class);
		// Started on every creation; Android keeps a single instance of a started service, so
		// repeated calls reach the running one.
		startService(inte);
		phone = Build.MODEL;
		findView();
		setViewListener();
	}

	//刷新电量通知，并同步广告积分
	protected void onResume() {
		Notif note = new Notif(BatteryMonitrActivity.this);
		note.notif(true, Notif.NOTDIANLIANG);
		// Only a higher Youmi balance is written, so this step never lowers the stored points;
		// queryPoints is called a second time for the write.
		if(YoumiPointsManager.queryPoints(BatteryMonitrActivity.this)>MySharedPreferencesEdit.getInstance(context).getAdsPoints()){
			MySharedPreferencesEdit.getInstance(context).setAdsPoints(YoumiPointsManager.queryPoints(BatteryMonitrActivity.this));
		}
		super.onResume();
		
	}

	/**
	 * Inflates topone without a parent, adds it to the flipper and caches its views; health and
	 * model show the reading text until the delayed task replaces them.
	 */
	private void findView() {
		
		flipper = findViewById(R.id.ViewFlipper01);

		layout1 = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.topone, null);
		flipper.addView(layout1);
		
		
		
		dianliang = layout1.findViewById(R.id.textView5);//电量
		dianchijiankang = layout1.findViewById(R.id.textView8);//电池健康状态
		telephoneType = layout1.findViewById(R.id.telephonetype);//手机型号

		progressBar1 = layout1.findViewById(R.id.batProgressBar1);

		bgImageView = layout1.findViewById(R.id.bat_img);
		
		dianya = layout1.findViewById(R.id.textView9);//电压
		chongdian=layout1.findViewById(R.id.remaindercapacity);//充电状态
		wendu = layout1.findViewById(R.id.textView11);//温度
		
		dianchijiankang.setText(getString(R.string.reading));
		telephoneType.setText(getString(R.string.reading));

		changeNotificationButton = layout1.findViewById(R.id.change_notification);
	}

	/**
	 * Schedules a one-time fill on a Handler of the main thread and wires the button; the fill
	 * does not repeat, so later battery changes appear only when the activity is created again.
	 */
	private void setViewListener() {
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				
				HashMap<String, Float> hashMap = new BatteryInfo().getBatteryInfo();
				// BatteryInfo starts energy at -1, so zero or below means no reading has arrived
				// yet and every field keeps its initial text.
				if(hashMap.get("butinfo_energy")<=0){//如果电池信息解析失败，就返回不做任何事
					return;
				}
				
				/*
				 * 判断手机类型，有10个格子的，只显示10个格子的；有正常格子的，显示正常格子的
				 */
				if(phone!=null){
					// For these three model strings the value is multiplied by 10 instead of 100;
					// on the normal path, energy 0.75 gives (int)75.0, shown as 75%.
					if(phone.equals("sch I909") || phone.equals("SGH-I909") || phone.equals("SCH-i909")){
						dianliang.setText((int)(hashMap.get("butinfo_energy")*10)+"%");
					}else{
						dianliang.setText((int)(hashMap.get("butinfo_energy")*100)+"%");
					}
				}else{
					dianliang.setText((int)(hashMap.get("butinfo_energy")*100)+"%");
				}
				
				dianya.setText(String.format("%.1f", hashMap.get("butinfo_dianya"))+" V");
				// Charge-state code 2 defers to the plug code: 1 hides the line,
				// 2 shows the USB text, and any other value leaves the line as laid out.
				if (hashMap.get("butinfo_dianchizhuangtai")==BatteryManager.BATTERY_STATUS_CHARGING) { 
					if (hashMap.get("butinfo_charging")==BatteryManager.BATTERY_PLUGGED_AC) {
						chongdian.setVisibility(View.GONE);
					}else if(hashMap.get("butinfo_charging")==BatteryManager.BATTERY_PLUGGED_USB){
						chongdian.setText(getString(R.string.usbcharg));
					}
				} else {
					// For every other charge-state code only 5 shows the charged text; all the
					// rest hide the line.
					switch (hashMap.get("butinfo_dianchizhuangtai").intValue()) {
					case BatteryManager.BATTERY_STATUS_UNKNOWN:
						chongdian.setVisibility(View.GONE);
						break;
					case BatteryManager.BATTERY_STATUS_DISCHARGING:
						chongdian.setVisibility(View.GONE);
						break;
					case BatteryManager.BATTERY_STATUS_FULL:
						chongdian.setText(getString(R.string.charged));
						break;

					default:
						chongdian.setVisibility(View.GONE);
						break;
					}
				}
				((TextView) layout1.findViewById(R.id.technology)).setText(BatteryInfo.technology);
				// Temperature is printed through Float's own text form, for example 30.5 followed
				// by the degree string.
				wendu.setText(hashMap.get("butinfo_c") + getString(R.string.du));
				
				//加载图片并匹配电池盒端进度条
						DisplayMetrics dm=BatteryMonitrActivity.this.getResources().getDisplayMetrics();   
		                float densityDpi = dm.densityDpi;   
		                // Scale is density divided by 160 as a float; at 240 dpi it is 1.5, so
		                // 37.5 px comes off the height and 52.5 px off the width, then each is
		                // cast to int.
		                float scale = densityDpi/DisplayMetrics.DENSITY_DEFAULT;
						h = (int) (BatteryMonitrActivity.this.bgImageView.getHeight()-25*scale);
						w = (int) (BatteryMonitrActivity.this.bgImageView.getWidth()-35*scale);
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressBar1.getLayoutParams();
						params.height = h;
						// Bar width is the energy fraction of w, rounded to the nearest pixel; w
						// of 247 with energy 0.5 gives 124 px (5.0 on the models above, read 0 to 10).
						params.width =  Math.round(hashMap.get("butinfo_energy") * w / (phone != null && (phone.equals("sch I909")
								|| phone.equals("SGH-I909") || phone.equals("SCH-i909")) ? 10 : 1));
						progressBar1.setLayoutParams(params);
						progressBar1.setVisibility(View.VISIBLE);
	
				
				int color = 0xffffd800;
				// The health code picks the health text, with overheat also tinting the
				// temperature and over-voltage also tinting the voltage; any code outside 2 to 6
				// shows the unknown text.
				if (hashMap.get("butinfo_status")==BatteryManager.BATTERY_HEALTH_GOOD) {
					color = BatteryMonitrActivity.this.getResources().getColor(
							R.color.healthcolor);
					dianchijiankang.setText(getString(R.string.battery_info_health_good));
				} else if (hashMap.get("butinfo_status")==BatteryManager.BATTERY_HEALTH_OVERHEAT) {
					color = BatteryMonitrActivity.this.getResources().getColor(
							R.color.guorecolor);
					dianchijiankang.setText(getString(R.string.battery_info_health_overheat));
					wendu.setTextColor(color);
				} else if (hashMap.get("butinfo_status")==BatteryManager.BATTERY_HEALTH_DEAD) {
					color = BatteryMonitrActivity.this.getResources().getColor(
							R.color.bedcolor);
					dianchijiankang.setText(getString(R.string.battery_info_health_dead));
				} else if (hashMap.get("butinfo_status")==BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
					color = BatteryMonitrActivity.this.getResources().getColor(
							R.color.dianyagaocolor);
					dianchijiankang.setText(getString(R.string.battery_info_health_over_voltage));
					dianya.setTextColor(color);
				} else if (hashMap.get("butinfo_status")==BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
					color = BatteryMonitrActivity.this.getResources().getColor(
							R.color.weihuodecolor);
					dianchijiankang.setText(getString(R.string.battery_info_health_unspecified_failure));
				} else {
					color = BatteryMonitrActivity.this.getResources().getColor(
							R.color.weihuodecolor);
					dianchijiankang.setText(getString(R.string.battery_health_unknown));
				}
				
				// Model is shown underlined through HTML markup, replacing the reading text set in
				// findView.
				telephoneType.setText(Html
						.fromHtml("<u>" + Build.MODEL + "</u>"));
				telephoneType.setTextColor(BatteryMonitrActivity.this.getResources().getColor(
						R.color.healthcolor));
				
			}
		}, 500);

		//打开修改通知界面activity
		this.changeNotificationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens ChangeNotifActivity on top of this screen.
				Intent intent = new Intent(context, ChangeNotifActivity.class);
				startActivity(intent);
			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, FEEDBACK_ID, 0, R.string.feedback);
		menu.add(0, SHARE_ID, 0, R.string.share);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case FEEDBACK_ID:
			// Turns on new-reply alerts as a dialog and shows the back button before opening the
			// feedback screen.
			UMFeedbackService.enableNewReplyNotification(context, NotificationType.AlertDialog);
			UMFeedbackService.setGoBackButtonVisible();
			UMFeedbackService.openUmengFeedbackSDK(context);
			break;
		case SHARE_ID:
			shareToFriends();
			break;
		default:
			break;
		}

		// The parent's result is returned for every item, whether or not one of the two cases
		// handled it.
		return super.onOptionsItemSelected(item);
	}
	
	private void shareToFriends() {
	    // Plain-text SEND carrying share_body, wrapped in a chooser titled share_title so the user
	    // picks the receiving app.
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_body));
	    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_title)));
	  }
}
