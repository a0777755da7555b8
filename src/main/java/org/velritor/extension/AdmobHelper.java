/*
 * Keeps a single banner per process in the static instance, which getInstance builds from the
 * static bannerId and gravity; they must be set before the first call. The banner sits in a
 * full-screen RelativeLayout laid over the activity's content, and the constructor starts loading
 * an ad at once.
 */
package org.velritor.extension;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The one banner ad: made on the UI thread the first time it is asked for once a non-empty
 * banner id is set, hidden until showBanner.
 */
public class AdmobHelper {
	
	static String bannerId = null;
	static int gravity = 0;
	static AdmobHelper instance = null;
	
	private AdView adView;
	
	public static AdmobHelper getInstance() {
		// A null or empty id returns null and builds nothing, so callers must check. Once the
		// banner is built, later id changes are ignored until instance is cleared.
		if (instance == null && bannerId != null && !bannerId.isEmpty()) {
			instance = new AdmobHelper();
		}
		return instance;
	}
	
	private AdmobHelper() {
		Log.d("trace", "new AdmobHelper "+bannerId);
		RelativeLayout rl = new RelativeLayout(Extension.mainActivity);
		rl.setGravity(gravity);
		Extension.mainActivity.addContentView(rl, new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		adView = new AdView(Extension.mainActivity);
		adView.setAdUnitId(bannerId);
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.GONE);
		rl.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
	
	public void showBanner() {
		adView.setVisibility(View.VISIBLE);
	}
	
	public void triggerHeightChange() {
		if (OswaldNative.callbacks != null) {
			// This does nothing when no callback object is registered. The height is the BANNER
			// size converted to pixels for this activity, e.g. 50 dp gives 100 px at density 2.
			OswaldNative.callbacks.call1("onHeightChange", adView.getAdSize().getHeightInPixels(Extension.mainActivity));
		}
	}
	
	public void onResume() {
		adView.resume();
	}
	
}
