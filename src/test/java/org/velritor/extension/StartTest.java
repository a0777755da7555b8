/*
 * Checks what launching the host activity does: both Extension statics must point to the new
 * activity, a bannerId set before launch must yield an AdView without any initAdmob call, and
 * sampleMethod(3) must return 300.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import si.a4c.dwarf.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	
	@Test
	public void launchSetsTheStaticsAndResumesTheExtension() {
		// The statics are set by hand instead of through Launch.activity, which would clear
		// bannerId before the launch.
		AdmobHelper.instance = null;
		AdmobHelper.bannerId = "ca-app-pub-1/2";
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, Extension.mainActivity);
		assertSame(activity, Extension.mainContext);
		// OswaldNative.onResume asked for the banner, which made it in this activity.
		assertNotNull(Launch.find(activity.getWindow().getDecorView(), AdView.class));
		assertEquals(300, OswaldNative.sampleMethod(3));
	}
	
}
