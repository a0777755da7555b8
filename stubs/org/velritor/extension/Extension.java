/*
 * Stand-in for the Haxe/Lime runtime's extension base class, which no registry serves: the
 * statics that the host activity sets and the lifecycle methods that it forwards.
 */
package org.velritor.extension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Extension {
	
	public static Activity mainActivity;
	public static Context mainContext;
	
	public boolean onActivityResult (int requestCode, int resultCode, Intent data) {
		return true;
	}
	
	public void onCreate (Bundle savedInstanceState) {
	}
	
	public void onDestroy () {
	}
	
	public void onPause () {
	}
	
	public void onRestart () {
	}
	
	public void onResume () {
	}
	
	public void onStart () {
	}
	
	public void onStop () {
	}
	
}
