/*
 * Shows or hides the soft keyboard through the system InputMethodManager. Hiding needs a window
 * token, and hideKeyboard picks the view that supplies it.
 */
package com.torrevex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard from whichever view of the activity has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still belongs to this activity's window, so its
        // token still lets the keyboard be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view, activity);
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than one the user
        // forced.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
