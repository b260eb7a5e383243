/*
 * Schedules the game's local notifications through AlarmManager. onCreate keeps the activity.
 * addLocalNotification stores an Intent for LocalNotificationReceiver and its delay under the
 * badge number. scheduleNotificationToLogicMan sets one wake-up alarm per stored badge, and
 * unScheduleNotification cancels them. The two maps share their keys and are written together.
 */
package com.brilano.localnotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brilano.Log.MyLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the notifications that the game hands over, keyed by badge number, until the game
 * replaces them. They are set as alarms to LocalNotificationReceiver while the activity is stopped.
 */
public class LocalNotification
{
    private static final String TAG = "LocalNotification";

    private static Activity mActivity = null;

    /**
     * LinkedHashMap keeps first-insertion order, so alarms are set in the order badges were first
     * added; replacing a badge keeps its place.
     */
    private static Map<Integer, Intent> mIntents = new LinkedHashMap<Integer, Intent>();

    private static Map<Integer, Integer> mDelays = new LinkedHashMap<Integer, Integer>();

    public static void onCreate(Activity activity)
    {
        MyLog.i(TAG, "onCreate");
        mActivity = activity;
    }

    /**
     * Called by the game. The delay counts from the moment the activity stops; a second
     * notification with the same badge number replaces the first.
     */
    public static void addLocalNotification(String alertText, String alertAction,
            int delaySeconds, int badgeNumber)
    {
        // Needs onCreate to have stored the activity, which serves as the Intent's context.
        Intent intent = new Intent(mActivity, LocalNotificationReceiver.class);
        intent.putExtra("alertText", alertText);
        intent.putExtra("alertAction", alertAction);
        intent.putExtra("badgeNumber", badgeNumber);
        mIntents.put(badgeNumber, intent);
        mDelays.put(badgeNumber, delaySeconds);
    }

    public static void scheduleNotificationToLogicMan()
    {
        AlarmManager alarmManager = (AlarmManager) mActivity
                .getSystemService(Context.ALARM_SERVICE);
        for (Map.Entry<Integer, Intent> entry : mIntents.entrySet())
        {
            // 1000L makes the product a long, so a large delay in seconds cannot overflow int; a
            // delay of 3600 puts the alarm 3,600,000 ms from now.
            long triggerAt = System.currentTimeMillis() + 1000L * mDelays.get(entry.getKey());
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt,
                    pendingIntent(mActivity, entry.getKey()));
        }
    }

    public static void unScheduleNotification(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        for (Integer badgeNumber : mIntents.keySet())
        {
            // Only badges still held in mIntents are cancelled.
            alarmManager.cancel(pendingIntent(context, badgeNumber));
        }
    }

    /**
     * The badge number is the request code, so each badge gets its own PendingIntent, and
     * FLAG_UPDATE_CURRENT writes the latest extras into it; the same code and intent let cancel
     * match the alarm set earlier.
     */
    private static PendingIntent pendingIntent(Context context, int badgeNumber)
    {
        return PendingIntent.getBroadcast(context, badgeNumber, mIntents.get(badgeNumber),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
