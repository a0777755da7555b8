/*
 * Stand-in for the Haxe/Lime runtime's host activity, which no registry serves: it sets the
 * extension statics, creates OswaldNative and forwards the activity lifecycle to it.
 */
package org.velritor.lime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.velritor.extension.Extension;
import org.velritor.extension.OswaldNative;

public class GameActivity extends Activity {
	
	private Extension extension;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Extension.mainActivity = this;
		Extension.mainContext = this;
		extension = new OswaldNative();
		extension.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart () {
		super.onStart();
		extension.onStart();
	}
	
	@Override
	protected void onResume () {
		super.onResume();
		extension.onResume();
	}
	
	@Override
	protected void onPause () {
		super.onPause();
		extension.onPause();
	}
	
	@Override
	protected void onRestart () {
		super.onRestart();
		extension.onRestart();
	}
	
	@Override
	protected void onStop () {
		super.onStop();
		extension.onStop();
	}
	
	@Override
	protected void onDestroy () {
		extension.onDestroy();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		if (extension.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
}
