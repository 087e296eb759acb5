/*
 * Hides the soft keyboard for the window of the given view through the input method service, and
 * does nothing when no view is given.
 */
package com.tech.applications.coretools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardTools {

	public static void hideSoftKeyboard(Context context, View focusedView) {
	    if(focusedView != null){
	    	InputMethodManager imm = (InputMethodManager)context.getSystemService(
	    		Context.INPUT_METHOD_SERVICE);
	    	imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
	    }
	}
	
}
