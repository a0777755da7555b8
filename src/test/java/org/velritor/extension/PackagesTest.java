/*
 * Runs the shared timer check and one analytics hit under two Application subclasses whose
 * getPackageName reports another app's package. The test expects the extension then to use request
 * codes from base 200 or 300, that package's own receiver class and that package's MainActivity
 * name.
 */
package org.velritor.extension;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import si.a4c.dwarf.MainActivity;

/** The si.a4c.daisy and si.a4c.idlerobot packages: their request codes, receivers, activities and applications. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {
	
	public static class Daisy extends DaisyApplication {
		@Override
		public String getPackageName() {
			return "si.a4c.daisy";
		}
	}
	
	public static class Robot extends RobotApplication {
		@Override
		public String getPackageName() {
			return "si.a4c.idlerobot";
		}
	}
	
	@Test
	@Config(application = Daisy.class)
	public void daisy() throws Exception {
		check(200, DaisyAlarmReceiver.class, "si.a4c.daisy.MainActivity");
	}
	
	@Test
	@Config(application = Robot.class)
	public void idlerobot() throws Exception {
		check(300, RobotAlarmReceiver.class, "si.a4c.idlerobot.MainActivity");
	}
	
	private void check(int base, Class<?> receiver, String activityToShow) throws Exception {
		ShadowLog.setLoggable("GAv4", Log.VERBOSE);
		// The activity is built here rather than through Launch.activity, so the controller is at
		// hand to pause and stop it at the end.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		NotificationTest.checkTimers(controller.get(), base, receiver, activityToShow);
		
		// onStart, the hit and onStop go through the package's own Application: another would fail its cast.
		OswaldNative.gaSetScreenName(activityToShow);
		Launch.waitForHit("cd=" + activityToShow);
		controller.pause().stop();
	}
	
}
