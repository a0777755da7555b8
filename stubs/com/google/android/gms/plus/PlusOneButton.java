/*
 * Stand-in for Google's +1 button from play-services-plus, which no registry serves (a sign-in
 * service, not rebuilt): a plain button showing "+1", with no network and no sign-in.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.widget.Button;

public class PlusOneButton extends Button {
	
	public PlusOneButton (Context context) {
		super(context);
		setText("+1");
	}
	
	public void setAnnotation (int annotation) {
	}
	
	public void setSize (int size) {
	}
	
	public void initialize (String url, int activityRequestCode) {
	}
	
}
