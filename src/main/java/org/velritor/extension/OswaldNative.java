/*
 * Exposes static entry points that post ad-banner and Google+ button work onto the UI thread,
 * schedule and cancel notification alarms through AlarmManager, and send Google Analytics hits.
 * The installed package name selects the alarm receiver class, the request-code base (100, 200 or
 * 300), the activity name put in the alarm extras and the Application subclass, so these checks
 * must stay in step across methods. Alarms use request code rc for the two-hour timer and rc+1 to
 * rc+7 for the daily ones, and stopNotificationTimer cancels exactly that range. The Google+
 * button is built only once a non-zero bottom margin is known, so its create and margin calls may
 * come in either order.
 */
package org.velritor.extension;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.plus.PlusOneButton;

import java.util.Calendar;

import org.velritor.lime.HaxeObject;

public class OswaldNative extends Extension {
	
	
	public OswaldNative () {
		Log.d("trace", "new OswaldNative");	
	}
	
	static HaxeObject callbacks = null;
	
	public static void initCallback(HaxeObject _callbacks) {
		callbacks = _callbacks;
	}

	private static AdmobHelper instance = null;
	/**
	 * Stores the banner id and top-centre gravity in AdmobHelper's static fields before posting to
	 * the UI thread, so getInstance sees them when it runs there.
	 */
	public static void initAdmob(String _bannerId) {
		AdmobHelper.bannerId = _bannerId;
		AdmobHelper.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		mainActivity.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				AdmobHelper.getInstance();
			}
		});
	}
	
	public static void showAdmobBanner() {
		// Does nothing until initAdmob has stored a non-empty banner id, so an early call is
		// silently dropped rather than touching the helper.
		if (AdmobHelper.bannerId!=null && !AdmobHelper.bannerId.isEmpty()) {
			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdmobHelper.getInstance().showBanner();
				}
			});
		}
	}
	
	public static void triggerHeightChange() {
		// Unlike showAdmobBanner, this calls the helper on the caller's thread instead of posting
		// to the UI thread.
		if (AdmobHelper.bannerId!=null && !AdmobHelper.bannerId.isEmpty()) {
			AdmobHelper.getInstance().triggerHeightChange();
		}
	}
	
	public static void initHeyzap(final String publisherId) {
	}
	
	public static void testHeyzap() {
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	
	public static boolean isHeyzapRewardVideoReady() {
		return false;
	}
	
	public static void showHeyzapRewardVideo() {
	}
	
	public static void fetchHeyzapRewardVideo() {
	}
	
	public static void testMethod(String title) {
	}
	
	/**
	 * Cancels up to eight alarms: the two-hour one at code rc and the seven daily ones at rc+1 to
	 * rc+7, e.g. codes 200 to 207 when rc is 200.
	 */
	public static void stopNotificationTimer() {
		AlarmManager alarmManager = (AlarmManager) mainContext.getSystemService(Context.ALARM_SERVICE);
		Intent notificationIntent;
		int rc = 100;
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			rc = 200;
			notificationIntent = new Intent(mainContext, DaisyAlarmReceiver.class);
		}
		else if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.idlerobot")) {
			rc = 300;
			notificationIntent = new Intent(mainContext, RobotAlarmReceiver.class);
		}
		else {
			notificationIntent = new Intent(mainContext, AlarmReceiver.class);
		}
		
		// PendingIntent matching ignores extras, so an intent built without the title and message
		// still matches the scheduled one and cancel removes it.
		PendingIntent broadcast = PendingIntent.getBroadcast(mainContext, rc, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(broadcast);
				
		PendingIntent broadcast2 = PendingIntent.getBroadcast(mainContext, rc + 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(broadcast2);
		broadcast2 = PendingIntent.getBroadcast(mainContext, rc + 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(broadcast2);
		broadcast2 = PendingIntent.getBroadcast(mainContext, rc + 3, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(broadcast2);
		broadcast2 = PendingIntent.getBroadcast(mainContext, rc + 4, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(broadcast2);
		broadcast2 = PendingIntent.getBroadcast(mainContext, rc + 5, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(broadcast2);
		broadcast2 = PendingIntent.getBroadcast(mainContext, rc + 6, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(broadcast2);
		broadcast2 = PendingIntent.getBroadcast(mainContext, rc + 7, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(broadcast2);
	}

	
	
	
	// GOOGLE PLUS
	private static PlusOneButton plusOneButton = null;
	private static RelativeLayout rl = null;
	public static String plusUrl = "";
	public static boolean shouldPlusBeVisible = false;
	public static int plusMarginRight = 0;
	public static int plusMarginBottom = 0;
	/**
	 * Passed to PlusOneButton.initialize both at creation and on every resume.
	 */
	public static int PLUS_ONE_REQUEST_CODE = 0;
	/**
	 * Set when createGooglePlusButton is called before a non-zero bottom margin is known; the next
	 * margin call then performs the deferred creation.
	 */
	public static boolean mustCreate = false;
	
	/**
	 * The flag is stored first so a button created later picks up the same visibility; the posted
	 * runnable reads the flag when it runs, not when it is posted.
	 */
	public static void setGooglePlusVisible(boolean vis) {
		shouldPlusBeVisible = vis;
		if (plusOneButton != null) {
			mainActivity.runOnUiThread(new Runnable() {		
				@Override
				public void run() {
					if (shouldPlusBeVisible) {
						plusOneButton.setVisibility(View.VISIBLE);
					}
					else {
						plusOneButton.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	public static void setGooglePlusBottomRightMartin(int bottomMargin, int rightMargin) {
		plusMarginBottom = bottomMargin;
		plusMarginRight = rightMargin;
		Log.d("trace", "set margin "+plusMarginBottom);
		// With no button yet and creation deferred, this margin call triggers creation. If
		// bottomMargin is again 0, createGooglePlusButton just sets mustCreate back to true and
		// waits for the next call.
		if (plusOneButton == null) {
			if (mustCreate) {
				mustCreate = false;
				createGooglePlusButton(plusUrl);
			}
		}
		else {
			mainActivity.runOnUiThread(new Runnable() {		
				@Override
				public void run() {
					Log.d("trace", "set margin in run "+plusMarginBottom);
					// The cast holds because createGooglePlusButton adds the button with
					// RelativeLayout.LayoutParams.
					RelativeLayout.LayoutParams plusButtonParams = (RelativeLayout.LayoutParams) plusOneButton.getLayoutParams();
					plusButtonParams.bottomMargin = plusMarginBottom;
					plusButtonParams.rightMargin = plusMarginRight;
					plusOneButton.setLayoutParams(plusButtonParams);
				}
			});
		}
	}
	
	public static void createGooglePlusButton(String url) {
		
		plusUrl = url;
		Log.d("trace", "create "+plusMarginBottom);
		// A bottom margin of 0 is treated as not yet set, so a button can never be placed with a
		// zero bottom margin; creation waits for setGooglePlusBottomRightMartin.
		if (plusMarginBottom == 0) {
			mustCreate = true;
		}
		else {
			mainActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Log.d("trace", "run create "+plusMarginBottom);
					// A full-screen RelativeLayout is added over the activity's content with
					// bottom-right gravity, so the margins place the button measured from that
					// corner.
					rl = new RelativeLayout(mainActivity);
					rl.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					mainActivity.addContentView(rl, params);
									
					plusOneButton = new PlusOneButton(mainActivity);
					plusOneButton.setAnnotation(1); 
					plusOneButton.setSize(2); 

					if (shouldPlusBeVisible) {
						plusOneButton.setVisibility(View.VISIBLE);
					}
					else {
						plusOneButton.setVisibility(View.GONE);
					}
					
					RelativeLayout.LayoutParams plusButtonParams = new RelativeLayout.LayoutParams(
						    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					plusButtonParams.bottomMargin = plusMarginBottom;
					plusButtonParams.rightMargin = plusMarginRight;
					rl.addView(plusOneButton, plusButtonParams);
					
					// Initialize the PlusOneButton with the URL of the page it
					// references and the unique request code (in this case we just
					// pass a 0 as code) 
					plusOneButton.initialize(plusUrl, PLUS_ONE_REQUEST_CODE);
					
					// Raises the overlay above the content views so the button is not hidden
					// behind them.
					rl.bringToFront();
				}
			});
		}
	}


	
	/**
	 * Schedules one notification alarm two hours from now under request code rc. Calling it again
	 * replaces the pending alarm rather than adding a second one, since the PendingIntent matches
	 * and set replaces alarms for an equal intent.
	 */
	public static void startNotificationTimer(String notificationTitle, String notificationMessage) {
		int rc = 100;
		
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			rc = 200;
		}
		// This is a separate if rather than else-if, but the two package names cannot both match,
		// so rc ends up the same as in the other methods.
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.idlerobot")) {
			rc = 300;
		}

		AlarmManager alarmManager = (AlarmManager) mainContext.getSystemService(Context.ALARM_SERVICE);

		// Default activity name, used whenever neither of the two special package names matches.
		String activityToShow = "si.a4c.dwarf.MainActivity";
		Intent notificationIntent;
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			activityToShow = "si.a4c.daisy.MainActivity";
			notificationIntent = new Intent(mainContext, DaisyAlarmReceiver.class);
		}
		else if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.idlerobot")) {
			activityToShow = "si.a4c.idlerobot.MainActivity";
			notificationIntent = new Intent(mainContext, RobotAlarmReceiver.class);
		}
		else {
			notificationIntent = new Intent(mainContext, AlarmReceiver.class);
		}
		notificationIntent.putExtra("message", notificationMessage);
		notificationIntent.putExtra("title", notificationTitle);
		notificationIntent.putExtra("activityToShow", activityToShow);
		
		// FLAG_UPDATE_CURRENT keeps the same PendingIntent for this request code but overwrites
		// its extras with the new title and message.
		PendingIntent broadcast = PendingIntent.getBroadcast(mainContext, rc, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	    Calendar cal = Calendar.getInstance();
	    cal.add(Calendar.HOUR, 2); // invokes after 2 hours
	
	    // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
	    alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
	}
	
	/**
	 * Schedules seven daily alarms, pair n firing n days from now under code rc+n; with the
	 * default rc of 100 these are codes 101 to 107 at 24 to 168 hours.
	 */
	public static void startNotificationTimer2(String notificationTitle1, String notificationMessage1, String notificationTitle2, String notificationMessage2,
			String notificationTitle3, String notificationMessage3, String notificationTitle4, String notificationMessage4,
			String notificationTitle5, String notificationMessage5, String notificationTitle6, String notificationMessage6,
			                          String notificationTitle7, String notificationMessage7) {
		int rc = 100;
		
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			rc = 200;
		}
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.idlerobot")) {
			rc = 300;
		}

		startDailyNotificationTimer(notificationTitle1, notificationMessage1, 1, rc + 1);
		startDailyNotificationTimer(notificationTitle2, notificationMessage2, 2, rc + 2);
		startDailyNotificationTimer(notificationTitle3, notificationMessage3, 3, rc + 3);
		startDailyNotificationTimer(notificationTitle4, notificationMessage4, 4, rc + 4);
		startDailyNotificationTimer(notificationTitle5, notificationMessage5, 5, rc + 5);
		startDailyNotificationTimer(notificationTitle6, notificationMessage6, 6, rc + 6);
		startDailyNotificationTimer(notificationTitle7, notificationMessage7, 7, rc + 7);
	}
	
	/**
	 * The days argument picks the delay and rc the request code; distinct codes keep the seven
	 * PendingIntents from replacing one another's alarms.
	 */
	private static void startDailyNotificationTimer(String notificationTitle, String notificationMessage, int days, int rc) {
		AlarmManager alarmManager = (AlarmManager) mainContext.getSystemService(Context.ALARM_SERVICE);
		String activityToShow = "si.a4c.dwarf.MainActivity";
		Intent notificationIntent;
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy")) {
			activityToShow = "si.a4c.daisy.MainActivity";
			notificationIntent = new Intent(mainContext, DaisyAlarmReceiver.class);
		}
		else if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.idlerobot")) {
			activityToShow = "si.a4c.idlerobot.MainActivity";
			notificationIntent = new Intent(mainContext, RobotAlarmReceiver.class);
		}
		else {
			notificationIntent = new Intent(mainContext, AlarmReceiver.class);
		}
		notificationIntent.putExtra("message", notificationMessage);
		notificationIntent.putExtra("title", notificationTitle);
		notificationIntent.putExtra("activityToShow", activityToShow);

		PendingIntent broadcast = PendingIntent.getBroadcast(mainContext, rc, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	    Calendar cal = Calendar.getInstance();
	    // Days become hours on the calendar, e.g. days 3 gives 72 hours ahead of now.
	    cal.add(Calendar.HOUR, days*24); 
	
	    alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
	}
	
	/**
	 * Picks the Application subclass by package name; if the running application is not that class
	 * the cast throws ClassCastException.
	 */
	private static Tracker getTracker()
	{
		Tracker mTracker;
		
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy"))
		{
			DaisyApplication statApp = (DaisyApplication)mainActivity.getApplication();
			mTracker = statApp.getDefaultTracker();
		}
		else if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.idlerobot")) {
			RobotApplication statApp = (RobotApplication)mainActivity.getApplication();
			mTracker = statApp.getDefaultTracker();
		}
		else
		{
			OswaldApplication statApp = (OswaldApplication)mainActivity.getApplication();
			mTracker = statApp.getDefaultTracker();
		}			
		return mTracker;
	}
	
	public static void gaSetScreenName(String screenName)
	{
		// Sets the screen name on the shared tracker before sending, so later hits from the same
		// tracker also carry this name.
		Tracker mTracker = getTracker();
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	

	/**
	 * The int value is widened to long by setValue, so negative values pass through unchanged.
	 */
	public static void gaSendEvent(String category, String action, String label, int value) 
	{
		Tracker mTracker = getTracker();
		mTracker.send(new HitBuilders.EventBuilder()
			    .setCategory(category)
			    .setAction(action)
			    .setLabel(label)
			    .setValue(value)
			    .build());
	}
	
	public static void setGaReferrer(String referrer) 
	{
		// Sends a screen-view hit carrying campaign parameters read from the referrer string,
		// attributing later activity to that campaign.
		Tracker mTracker = getTracker();

		mTracker.send(new HitBuilders.ScreenViewBuilder()
			.setCampaignParamsFromUrl(referrer)
			.build());
	}
	
	public static void centerLogin() {
	}
	
	public static void centerLogout() {
	}
	
	/**
	 * Multiplies by 100, e.g. 7 gives 700; results beyond the int range wrap around.
	 */
	public static int sampleMethod (int inputValue) {
		return inputValue*100;
	}

	@Override
	public boolean onActivityResult (int requestCode, int resultCode, Intent data) {
		return true;
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		
	}
	
	
	@Override
	public void onPause () {
		 
	}

	@Override
	public void onRestart () {
	 
	}

	/**
	 * Re-initialising the button on resume refreshes its state with the same URL and request code
	 * after the activity returns.
	 */
	@Override
	public void onResume () {
		if (AdmobHelper.getInstance() != null)
			AdmobHelper.getInstance().onResume();
		if (plusOneButton != null)
			plusOneButton.initialize(plusUrl, PLUS_ONE_REQUEST_CODE);
	}

	/**
	 * Reports the activity start to Google Analytics through the same package-specific Application
	 * cast used by getTracker, so the same mismatch rule applies.
	 */
	@Override
	public void onStart () {
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy"))
		{
			DaisyApplication statApp = (DaisyApplication)mainActivity.getApplication();
			GoogleAnalytics.getInstance(statApp).reportActivityStart(mainActivity);
		}
		else if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.idlerobot"))
		{
			RobotApplication statApp = (RobotApplication)mainActivity.getApplication();
			GoogleAnalytics.getInstance(statApp).reportActivityStart(mainActivity);
		}
		else
		{
			OswaldApplication statApp = (OswaldApplication)mainActivity.getApplication();
			GoogleAnalytics.getInstance(statApp).reportActivityStart(mainActivity);
		}
	}

	/**
	 * Mirrors onStart, reporting the stop so the analytics library can pair it with the earlier
	 * start.
	 */
	@Override
	public void onStop () 
	{
		if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.daisy"))
		{
			DaisyApplication statApp = (DaisyApplication)mainActivity.getApplication();
			GoogleAnalytics.getInstance(statApp).reportActivityStop(mainActivity);
		}
		else if (mainContext.getApplicationContext().getPackageName().equals("si.a4c.idlerobot"))
		{
			RobotApplication statApp = (RobotApplication)mainActivity.getApplication();
			GoogleAnalytics.getInstance(statApp).reportActivityStop(mainActivity);
		}
		else
		{
			OswaldApplication statApp = (OswaldApplication)mainActivity.getApplication();
			GoogleAnalytics.getInstance(statApp).reportActivityStop(mainActivity);
		}
	}

	@Override
	public void onDestroy ()
	{
		
	}
	
}
