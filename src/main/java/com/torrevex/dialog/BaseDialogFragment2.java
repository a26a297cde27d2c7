/*
 * Base for fragment dialogs whose look is driven by overridable hooks. onCreateView inflates the
 * layout id or falls back to a supplied view. onViewCreated sets the no-title feature, the cancel
 * flags and back-key handling, and onStart sizes, positions, dims and animates the window once it
 * exists. Subclasses supply the two abstract view sources and may override the size, gravity, dim,
 * animation and cancel hooks; getContentView hands back whichever view onCreateView returned.
 */
package com.torrevex.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialogFragment2 extends DialogFragment
{
    private View view = null;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // A positive layout id takes precedence over a custom view; with neither, the fragment
        // returns null and shows no content view.
        if (getLayoutId() > 0)
        {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        else if (getCustomView() != null)
        {
            view = getCustomView();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        Dialog _dialog = getDialog();
        if (_dialog != null)
        {
            _dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            _dialog.setCancelable(isCancelable());
            _dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            _dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the back key-down only while the dialog is not cancelable, so back
                    // cannot close it; in every other case the event falls through to the dialog's
                    // default handling.
                    return (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !BaseDialogFragment2.this.isCancelable());
                }
            });
        }

    }

    @Override public void onStart() {
        super.onStart();

        Dialog _dialog = getDialog();
        if (_dialog == null) {
            return;
        }

        Window _window = _dialog.getWindow();
        if (_window == null) {
            return;
        }

        // A transparent window background leaves only the layout's own background visible.
        _window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getWindowAnimations() > 0) {
            _window.setWindowAnimations(getWindowAnimations());
        }

        WindowManager.LayoutParams _layoutParams = _window.getAttributes();
        // Any size of zero or below, including the default WRAP_CONTENT and also MATCH_PARENT,
        // ends up as WRAP_CONTENT; only positive pixel sizes are applied as given.
        if (getWidth() > 0) {
            _layoutParams.width = getWidth();
        }
        else {
            _layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (getHeight() > 0) {
            _layoutParams.height = getHeight();
        }
        else {
            _layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        _layoutParams.dimAmount = getDimAmount();
        _layoutParams.gravity = getGravity();
        _window.setAttributes(_layoutParams);
    }

    protected View getContentView() {
        return view;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount() {
        return 0.2f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWindowAnimations() {
        return 0;
    }

    protected abstract int getLayoutId();

    protected abstract View getCustomView();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
