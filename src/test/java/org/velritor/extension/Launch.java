package org.velritor.extension;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import si.a4c.dwarf.MainActivity;

/**
 * Launches the app's activity as the host would, with the extension's statics cleared, and finds
 * what the extension shows or sends.
 */
class Launch {
	
	static MainActivity activity() {
		AdmobHelper.bannerId = null;
		AdmobHelper.instance = null;
		OswaldNative.callbacks = null;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
	
	/** GA logs its hits from its own thread (with GAv4 loggable at VERBOSE). */
	static void waitForHit(String... parts) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
				String hit = item.msg + ",";
				boolean all = hit.startsWith("Hit delivery requested:");
				for (String part : parts) {
					all &= hit.contains(" " + part + ",");
				}
				if (all) {
					return;
				}
			}
			Thread.sleep(100);
		}
		fail("no GA hit with " + String.join(" ", parts));
	}
	
}
