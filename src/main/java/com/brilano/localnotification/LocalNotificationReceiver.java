/*
 * Turns a broadcast into a status-bar notification. It reads the alert text, action title and
 * badge number from the intent extras, builds a notification that reopens the slotssaga3 activity
 * when tapped, and posts it with the badge number as its id.
 */
package com.brilano.localnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilano.Log.MyLog;
import com.brilano.slotsoriental.R;
import com.brilano.slotsoriental.slotssaga3;

import java.util.Calendar;

public class LocalNotificationReceiver extends BroadcastReceiver
{
    private static final String TAG = "LocalNotificationReceiver";
    
    @Override
    public void onReceive(Context context, Intent receivedIntent)
    {
        String alertText = receivedIntent.getStringExtra("alertText");
        String alertAction = receivedIntent.getStringExtra("alertAction");
        // A missing badge number gives -1, and then nothing is posted; equal badge numbers share
        // an id, so a later alert replaces an earlier one.
        int badgeNumber = receivedIntent.getIntExtra("badgeNumber", -1);
        NotificationManager mNM = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Notification notification = new Notification(
                R.drawable.icon, alertAction, System.currentTimeMillis());
        Intent newIntent = new Intent(context, slotssaga3.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent, which is updated in place.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int h = cal.get(Calendar.HOUR_OF_DAY);
        // At 22:45 (h = 22) the notification still gets sound and vibration; at 23:05 (h = 23) or
        // 6:59 (h = 6) it is posted silently.
        if (h <= 22 && h >= 7) // sound and vibration only between 7:00 and 22:59
        {
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        
        notification.setLatestEventInfo(context, alertAction, alertText, intent);
        
        if (badgeNumber >= 0)
            mNM.notify(badgeNumber, notification);
        
        MyLog.i(TAG, "LocalNotificationReceiver::onReceive End.");
    }
}
