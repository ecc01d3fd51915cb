/*
 * Handles the battery-changed broadcast by reading its plugged, status, level, scale, temperature,
 * voltage, health and technology extras. It converts the readings to fractions, volts and degrees
 * and stores them in static BatteryInfo fields, then raises a battery notification through Notif.
 * The stores always finish before the notification call, and every battery broadcast repeats the
 * whole sequence.
 */
package com.alranex.battery.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alranex.battery.data.BatteryInfo;
import com.alranex.battery.view.Notif;

import java.util.Timer;

public class UserInfoReceiver extends BroadcastReceiver {
    public final static String MAINACTION = "com.zhimahu.main";
    public final static int ALLDEVICE = 0;
    public final static int BLUETOOTH = 1;
    public final static int GPS = 2;
    public final static int SCREEN = 3;
    public final static int WIFI = 4;
    public final static int NETWORK = 5;
    public final static int FRONTPROGRAM = 6;
    public final static int ALLRUNPROGRAM= 8;
    public final static int ALLFLOW = 10;
    public final static int MOBILEFLOW=11;
    public final static int WIFIFLOW=12;
    public static Timer mTimer = null;

    private static String oldTaskName[] = new String[5];
    private static int count = 0;
    private static StringBuilder initStringBuilder = new StringBuilder();
    private static long lastBatteryRecordTime = 0;
    private Context mContext;

    private int oldPower = 100;
    public int oldBright = 0;
    public String oldFrontAct = "";
    public static final String EVENTID = "Info";
    /*电量广播*/
    private Notif notif = null;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Every int extra below defaults to -1 when the broadcast lacks it, and that -1 is carried
        // into the conversions that follow.
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int charger = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);  //0无 1ac 2usb
            int butterystatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);  //2充电 3没充电 4充满
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1); //剩余
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1); //电池容量
            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1); //电池温度
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);//电压
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1); //电池健康状态
            // A broadcast without this extra stores null here.
            BatteryInfo.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY); //电池类型

            // The ratio is normally a fraction such as 85 / 100 = 0.85, so this cap is taken only
            // for very large ratios. One case is a scale of 0 with a positive level, where float
            // division gives Infinity.
            if ((float) level / scale > 100f) {
                BatteryInfo.energy = 100f;
            } else {
                //这些机型的电量需再除以10
                if (Build.MODEL != null && (Build.MODEL
                        .equals("sch I909") || Build.MODEL
                        .equals("SGH-I909") || Build.MODEL
                        .equals("SCH-i909"))) {
                    // These models get an extra division by 10, and are read on a 0-10 scale. For
                    // example, level 8500 with scale 100 gives 85 / 10 = 8.5.
                    BatteryInfo.energy = (float) level / scale / 10f;
                } else {
                    // Stored as a fraction of full charge rather than a percentage: level 85 with
                    // scale 100 stores 0.85.
                    BatteryInfo.energy = (float) level / scale;
                }
            }

            //小于100是伏，大于100是mv
            if (voltage > 100) {
                // Readings above 100 are taken as millivolts and converted to volts, so 4200
                // becomes 4.2.
                BatteryInfo.dianya = voltage / 1000f;
            } else {
                // Readings of 100 or less are kept as volts, and a missing extra stores -1.
                BatteryInfo.dianya = voltage;
            }
            // The extra is in tenths of a degree, so 305 becomes 30.5, and a missing value becomes
            // -0.1.
            BatteryInfo.tem_c = temp / 10f;  //摄氏度
            BatteryInfo.charger = charger;  //电源种类
            BatteryInfo.batterystatus = butterystatus;  //充电与否
            BatteryInfo.status = health;  //电池状态
            /*电量广播通知*/
            notif = new Notif(context);
            // This runs only after every BatteryInfo field above has been written, and a new Notif
            // is built on each battery broadcast.
            notif.notif(true,Notif.NOTDIANLIANG);

        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent
                .getAction())) {

        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent
                .getAction())) {

        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
                .getAction())) {

        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {

        } else if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {

        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent
                .getAction())) {

        }
    }
}
