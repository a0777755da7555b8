/*
 * Calls run in the order the game needs them: the callback object first, so the banner height has
 * somewhere to go; initAdmob before the banner calls, since the banner exists only once an id is
 * set; and createGooglePlusButton before the margins that place it. The sleep keeps the process
 * alive while analytics hits are logged from their own thread. The controller then pauses, stops
 * and destroys the activity, so the extension receives each of those lifecycle calls too.
 */
package org.velritor.extension;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import org.velritor.lime.HaxeObject;

import si.a4c.dwarf.MainActivity;

/**
 * The start, not a test: launches the app's activity and makes each call as the game's Haxe code
 * would, with the log on the console. Run it with: mvn -q -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ShadowLog.setLoggable("GAv4", Log.VERBOSE);
		// setup() runs create, start and resume, so the host activity has set
		// Extension.mainActivity before any call below needs it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		
		OswaldNative.initCallback(new HaxeObject());
		OswaldNative.initAdmob("ca-app-pub-3940256099942544/6300978111");
		OswaldNative.showAdmobBanner();
		OswaldNative.triggerHeightChange();
		
		OswaldNative.createGooglePlusButton("https://play.google.com/store/apps/details?id=si.a4c.dwarf");
		OswaldNative.setGooglePlusBottomRightMartin(40, 20);
		OswaldNative.setGooglePlusVisible(true);
		
		OswaldNative.startNotificationTimer("Dwarf", "Your dwarves miss you");
		OswaldNative.startNotificationTimer2("Day 1", "Come back", "Day 2", "Come back", "Day 3", "Come back",
			"Day 4", "Come back", "Day 5", "Come back", "Day 6", "Come back", "Day 7", "Come back");
		
		OswaldNative.gaSetScreenName("Menu");
		OswaldNative.gaSendEvent("level", "start", "mine", 1);
		OswaldNative.setGaReferrer("https://play.google.com/?utm_source=example&utm_campaign=winter");
		System.out.println("sampleMethod(7) = " + OswaldNative.sampleMethod(7));
		OswaldNative.stopNotificationTimer();
		
		Thread.sleep(3000);
		controller.pause().stop().destroy();
	}
	
}
