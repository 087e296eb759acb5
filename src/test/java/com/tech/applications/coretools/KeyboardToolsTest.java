/*
 * Checks KeyboardTools.hideSoftKeyboard against Robolectric's input method manager: given a null
 * view, the shown keyboard stays visible; given the focused field, it is hidden.
 */
package com.tech.applications.coretools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardToolsTest {
    @Test
    public void hidesTheKeyboardOfTheFocusedViewAndDoesNothingForNone() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard first so both calls below have a visible keyboard to act on. The null
        // call must come first, because after a hide there would be nothing left to observe.
        imm.showSoftInput(field, 0);

        KeyboardTools.hideSoftKeyboard(activity, null);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        KeyboardTools.hideSoftKeyboard(activity, field);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
