/*
 * Stand-in for the example app's launcher activity, which the Haxe/Lime build would generate: the
 * runtime's host activity under the app's name.
 */
package si.a4c.dwarf;

import org.velritor.lime.GameActivity;

public class MainActivity extends GameActivity {
}
