/*
 * Checks the notification alarms through Robolectric's shadow alarm and notification managers. The
 * single timer must schedule one RTC_WAKEUP alarm about two hours ahead with request code 100.
 * Firing that alarm's PendingIntent must post a notification whose tap opens the app's
 * MainActivity. checkTimers, which PackagesTest shares, adds the seven daily alarms and checks
 * their codes, receiver, timing and texts before stopNotificationTimer must clear them all.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import si.a4c.dwarf.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	
	/**
	 * One hour in milliseconds, the unit of both System.currentTimeMillis and the alarm trigger
	 * time.
	 */
	static final long HOUR = 3600000;
	
	@Test
	public void twoHourTimerPostsItsNotification() throws Exception {
		MainActivity activity = Launch.activity();
		OswaldNative.startNotificationTimer("Dwarf", "Your dwarves miss you");
		List<ScheduledAlarm> alarms = shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		ScheduledAlarm alarm = alarms.get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The trigger time is compared with now within one minute, since the alarm was set a
		// moment earlier.
		assertEquals(2 * HOUR, alarm.triggerAtTime - System.currentTimeMillis(), 60000);
		assertEquals(100, shadowOf(alarm.operation).getRequestCode());
		
		alarm.operation.send();
		// The broadcast is delivered on the main looper, so the looper must run before the
		// notification exists.
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Dwarf", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your dwarves miss you", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("si.a4c.dwarf.MainActivity", shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
	
	@Test
	public void dailyTimersScheduleSevenDaysAndStopCancelsAll() {
		MainActivity activity = Launch.activity();
		checkTimers(activity, 100, AlarmReceiver.class, "si.a4c.dwarf.MainActivity");
	}
	
	/** Starts both timers, checks codes base to base+7, the receiver, the activity and each day's texts, then stops. */
	static void checkTimers(MainActivity activity, int base, Class<?> receiver, String activityToShow) {
		OswaldNative.startNotificationTimer("Now", "Soon");
		OswaldNative.startNotificationTimer2("T1", "M1", "T2", "M2", "T3", "M3", "T4", "M4", "T5", "M5", "T6", "M6", "T7", "M7");
		ShadowAlarmManager alarmManager = shadowOf(activity.getSystemService(AlarmManager.class));
		assertEquals(8, alarmManager.getScheduledAlarms().size());
		int codes = 0;
		for (ScheduledAlarm alarm : alarmManager.getScheduledAlarms()) {
			// Request codes are base plus day: base is the single timer and base+1 to base+7 are
			// the seven days, so day runs from 0 to 7.
			int day = shadowOf(alarm.operation).getRequestCode() - base;
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(receiver.getName(), intent.getComponent().getClassName());
			assertEquals(activityToShow, intent.getStringExtra("activityToShow"));
			// Sets one bit per code seen, so eight distinct codes give 0xff; with base 100, codes
			// 100 to 107 set bits 0 to 7. A duplicate code leaves a bit clear and a stray code
			// sets a bit outside 0xff, and either fails the check below.
			codes |= 1 << day;
			if (day > 0) {
				// Day n fires n days ahead, e.g. day 3 at 3 × 24 × 3600000 = 259200000 ms from
				// now. Day 0 is the single timer, whose two-hour delay the other test covers.
				assertEquals(day * 24 * HOUR, alarm.triggerAtTime - System.currentTimeMillis(), 60000);
				assertEquals("T" + day, intent.getStringExtra("title"));
				assertEquals("M" + day, intent.getStringExtra("message"));
			}
		}
		assertEquals(0xff, codes);
		OswaldNative.stopNotificationTimer();
		assertTrue(alarmManager.getScheduledAlarms().isEmpty());
	}
	
}
