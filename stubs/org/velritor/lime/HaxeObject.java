/*
 * Stand-in for the Haxe/Lime runtime's handle on a Haxe object, which no registry serves: call1
 * logs the function and its argument where the runtime would pass them into Haxe.
 */
package org.velritor.lime;

import android.util.Log;

public class HaxeObject {
	
	public Object call1 (String function, Object arg0) {
		Log.d("trace", "haxe call " + function + "(" + arg0 + ")");
		return null;
	}
	
}
