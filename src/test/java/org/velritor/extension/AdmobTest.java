/*
 * Checks the banner path through OswaldNative. initAdmob must build one hidden AdView with the
 * given unit id in a top-centred full-screen layout, and showAdmobBanner must reveal it. An empty
 * id must build nothing, and showing the banner then must not fail. triggerHeightChange must pass
 * the banner's pixel height to the Haxe callback. Each test starts from Launch.activity, which
 * clears the static banner and callback state that earlier tests leave behind.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.velritor.lime.HaxeObject;

import si.a4c.dwarf.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
	
	@Test
	public void bannerIsBuiltHiddenAtTopCentreAndShown() {
		MainActivity activity = Launch.activity();
		OswaldNative.initAdmob("ca-app-pub-1/2");
		AdView banner = Launch.find(activity.getWindow().getDecorView(), AdView.class);
		assertEquals("ca-app-pub-1/2", banner.getAdUnitId());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((RelativeLayout) banner.getParent()).getGravity());
		assertEquals(View.GONE, banner.getVisibility());
		OswaldNative.showAdmobBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
	
	@Test
	public void emptyIdShowsNothing() {
		MainActivity activity = Launch.activity();
		OswaldNative.initAdmob("");
		OswaldNative.showAdmobBanner();
		assertNull(AdmobHelper.getInstance());
		assertNull(Launch.find(activity.getWindow().getDecorView(), AdView.class));
	}
	
	@Test
	public void heightGoesToTheGame() {
		MainActivity activity = Launch.activity();
		final List<String> calls = new ArrayList<String>();
		// This HaxeObject subclass records each call1, so the test sees exactly the function names
		// and arguments the game would receive.
		OswaldNative.initCallback(new HaxeObject() {
			@Override
			public Object call1(String function, Object arg0) {
				calls.add(function + " " + arg0);
				return null;
			}
		});
		OswaldNative.initAdmob("ca-app-pub-1/2");
		OswaldNative.triggerHeightChange();
		assertEquals(List.of("onHeightChange " + AdSize.BANNER.getHeightInPixels(activity)), calls);
	}
	
}
