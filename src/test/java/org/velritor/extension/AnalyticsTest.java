/*
 * Checks that each analytics call leads to a matching hit in the GAv4 log: a screen view named
 * Shop, an event with its category, action, label and value, and a screen view carrying the
 * referrer's utm_source and utm_campaign as cs and cn.
 */
package org.velritor.extension;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	
	@Test
	public void screenEventAndReferrerHitsAreSent() throws Exception {
		ShadowLog.setLoggable("GAv4", Log.VERBOSE);
		Launch.activity();
		OswaldNative.gaSetScreenName("Shop");
		Launch.waitForHit("cd=Shop", "t=screenview");
		OswaldNative.gaSendEvent("level", "start", "mine", 3);
		Launch.waitForHit("t=event", "ec=level", "ea=start", "el=mine", "ev=3");
		OswaldNative.setGaReferrer("https://example.org/?utm_source=news&utm_campaign=spring");
		Launch.waitForHit("t=screenview", "cs=news", "cn=spring");
	}
	
}
