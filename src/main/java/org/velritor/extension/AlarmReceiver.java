/*
 * Turns a fired alarm broadcast into a notification: the title and message extras become its text,
 * and a tap opens the activity whose class the activityToShow extra names.
 */
package org.velritor.extension;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Posts the notification of an alarm that OswaldNative scheduled; tapping it opens the activity
 * named in activityToShow.
 */
public class AlarmReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("trace", "alarm "+intent.getStringExtra("title"));
		Intent activityIntent = new Intent();
		// The extra must be a full class name, such as si.a4c.dwarf.MainActivity, in the receiving
		// context's package.
		activityIntent.setClassName(context, intent.getStringExtra("activityToShow"));
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP closes any
		// activities above a running instance of it.
		activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new Notification.Builder(context)
			.setSmallIcon(context.getApplicationInfo().icon)
			.setContentTitle(intent.getStringExtra("title"))
			.setContentText(intent.getStringExtra("message"))
			.setAutoCancel(true)
			.setContentIntent(contentIntent)
			.build();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is fixed at 0, so each alarm replaces the previous notification instead of adding
		// another.
		notificationManager.notify(0, notification);
	}
	
}
