/*
 * Robolectric tests of local notifications. Stopping the activity sets the alarms. Firing an
 * alarm's PendingIntent makes LocalNotificationReceiver post a notification. Starting again
 * cancels the alarms, and a broadcast without a badge number posts nothing.
 */
package com.brilano.localnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brilano.slotsoriental.slotssaga3;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void stopSchedulesStartCancelsAndAnAlarmShowsTheNotification() throws Exception
    {
        ActivityController<slotssaga3> controller = Robolectric.buildActivity(slotssaga3.class).setup();
        LocalNotification.addLocalNotification("Old text", "Old", 30, 1);
        // Same badge as the line above, so it replaces the 30-second notification and only two
        // alarms result.
        LocalNotification.addLocalNotification("Your free spins wait", "Spin!", 60, 1);
        LocalNotification.addLocalNotification("Daily bonus", "Bonus", 3600, 2);

        // Read before the stop, so the small gap until scheduling is dropped by the integer
        // division below: 60,005 ms divided by 1000 is 60.
        long now = System.currentTimeMillis();
        controller.pause().stop();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(2, alarms.size());
        assertEquals(60, (alarms.get(0).getTriggerAtMs() - now) / 1000);
        assertEquals(3600, (alarms.get(1).getTriggerAtMs() - now) / 1000);

        // Firing the first alarm delivers badge 1's intent; the notification is looked up under id
        // 1, its badge number, with alertAction as the title and alertText as the text.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("Spin!", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Your free spins wait", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(slotssaga3.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Starting again cancels the alarm of every stored badge.
        controller.start();
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void broadcastWithoutBadgeShowsNothing()
    {
        // Carries a text and an action but no badgeNumber extra, and the test expects no
        // notification from it.
        context.sendBroadcast(new Intent(context, LocalNotificationReceiver.class)
                .putExtra("alertText", "text").putExtra("alertAction", "action"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, shadowOf(notificationManager).size());
    }
}
