/*
 * Base dialog fragment with a title-less style whose window size and position come from three
 * protected fields. setGravity, or a change to the width and height fields, only takes effect if
 * made before onActivityCreated copies them onto the window.
 */
package com.torrevex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.torrevex.R;

public class BaseDialogFragment extends DialogFragment {
    protected int mGravity = Gravity.CENTER;
    protected int mWidth = WindowManager.LayoutParams.MATCH_PARENT;
    protected int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SK_Base_Dialog);
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is set up here and not in onCreate, because the dialog is not created until
        // after onCreate.
        Window window = getDialog().getWindow();
        window.setGravity(mGravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = mHeight;
        lp.width = mWidth;
        window.setAttributes(lp);
        // The dim flag darkens the screen content behind the dialog.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Zero decor padding lets a MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
    }
}
