/*
 * Checks the +1 button through OswaldNative. setGooglePlusVisible and createGooglePlusButton alone
 * must add no button; only setGooglePlusBottomRightMartin places it, inside a full-screen
 * bottom-right RelativeLayout with those bottom and right margins. Later margin calls must move
 * the same button, and visibility must switch between VISIBLE and GONE.
 */
package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.plus.PlusOneButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlusTest {
	
	@Test
	public void buttonWaitsForItsMarginsThenSitsBottomRight() {
		View decor = Launch.activity().getWindow().getDecorView();
		OswaldNative.setGooglePlusVisible(true);
		OswaldNative.createGooglePlusButton("https://example.org/dwarf");
		assertNull(Launch.find(decor, PlusOneButton.class));
		
		OswaldNative.setGooglePlusBottomRightMartin(40, 20);
		PlusOneButton button = Launch.find(decor, PlusOneButton.class);
		assertEquals(View.VISIBLE, button.getVisibility());
		RelativeLayout layout = (RelativeLayout) button.getParent();
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, layout.getGravity());
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
		assertMargins(button, 40, 20);
		
		// The button found earlier is checked again, so these assertions show that the margins
		// change on the existing button rather than on a second one.
		OswaldNative.setGooglePlusBottomRightMartin(60, 30);
		assertMargins(button, 60, 30);
		OswaldNative.setGooglePlusVisible(false);
		assertEquals(View.GONE, button.getVisibility());
		OswaldNative.setGooglePlusVisible(true);
		assertEquals(View.VISIBLE, button.getVisibility());
	}
	
	/**
	 * The margins are read from the button's own RelativeLayout params: the first argument is the
	 * bottom margin and the second is the right.
	 */
	private static void assertMargins(View button, int bottom, int right) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
		assertEquals(bottom, params.bottomMargin);
		assertEquals(right, params.rightMargin);
	}
	
}
