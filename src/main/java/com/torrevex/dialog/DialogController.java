/*
 * Holds one dialog's resolved settings and binds them onto its view. Params is filled by the
 * Builder and copied in by applyTo before the fragment is shown. The fragment's hooks then read
 * the size, gravity, dim and cancel getters. bindView, called once the view exists, finds the
 * title, content and button views by id and routes button clicks to the stored listeners. The
 * dialog is held weakly, so a click after it has been collected does nothing.
 */
package com.torrevex.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrevex.R;

import java.lang.ref.WeakReference;

public class DialogController
{
    private Button btnCancel;
    private Button btnOk;
    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    private BaseDialog.ButtonClickListener positiveListener;
    private BaseDialog.ButtonClickListener negativeListener;
    private View customView;
    private int layoutId;
    /**
     * Width and height stay zero unless applyTo received a positive value; the fragment base class
     * treats zero as WRAP_CONTENT.
     */
    private int width;
    private int height;
    private float dimAmount = 0.2f;
    private int windowAnimations;
    private boolean canceledOnTouchOutside = true;
    private boolean cancelable;
    private int gravity = Gravity.CENTER;
    private boolean hasPositiveButton;
    private boolean hasNegativeButton;
    private WeakReference<BaseDialog> dialogRef;

    DialogController(BaseDialog dialog)
    {
        dialogRef = new WeakReference<>(dialog);
    }

    int getWindowAnimations()
    {
        return windowAnimations;
    }

    int getLayoutId()
    {
        return layoutId;
    }

    void setLayoutId(int layoutId)
    {
        this.layoutId = layoutId;
    }

    int getWidth()
    {
        return width;
    }

    int getHeight()
    {
        return height;
    }

    float getDimAmount()
    {
        return dimAmount;
    }

    public int getGravity()
    {
        return gravity;
    }

    boolean isCanceledOnTouchOutside()
    {
        return canceledOnTouchOutside;
    }

    boolean isCancelable()
    {
        return cancelable;
    }

    public void setCustomView(View customView)
    {
        this.customView = customView;
    }

    View getCustomView()
    {
        return customView;
    }

    public void bindView(View customView)
    {
        setCustomView(customView);
        // The controller's own fields are passed back in, so the listener assignments inside
        // applyToViews leave them unchanged.
        applyToViews(positiveListener, negativeListener, title, content, hasNegativeButton, negativeText, hasPositiveButton, positiveText);
    }

    /**
     * Routes clicks by comparing the clicked view with the buttons found in applyToViews; it only
     * calls the listener and does not dismiss the dialog, which the listener can do through the
     * handle it receives.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view == btnCancel)
            {
                if (dialogRef.get() == null)
                    return;

                if (negativeListener != null)
                {
                    negativeListener.onClick(dialogRef.get());
                }
            }
            else if (view == btnOk)
            {
                if (dialogRef.get() == null)
                    return;

                if (positiveListener != null)
                {
                    positiveListener.onClick(dialogRef.get());
                }
            }
        }
    };

    void applyToViews(BaseDialog.ButtonClickListener positiveListener, BaseDialog.ButtonClickListener negativeListener, String title, String content, boolean hasNegativeButton, String negativeText, boolean hasPositiveButton, String positiveText)
    {
        if (customView == null)
        {
            return;
        }

        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;

        btnOk = customView.findViewById(R.id.btn_ok);
        btnCancel = customView.findViewById(R.id.btn_cancel);

        // The OK button is only set up when positive text is non-empty; otherwise it keeps
        // whatever visibility, text and click handling its layout defines.
        if (btnOk != null && !TextUtils.isEmpty(positiveText))
        {
            btnOk.setVisibility(hasPositiveButton ? View.VISIBLE : View.GONE);
            btnOk.setText(positiveText);
            btnOk.setOnClickListener(onClickListener);
        }

        if (btnCancel != null)
        {
            // The cancel button is set up whenever the layout has one, so without a negative
            // button it is hidden.
            btnCancel.setVisibility(hasNegativeButton ? View.VISIBLE : View.GONE);
            btnCancel.setText(negativeText);
            btnCancel.setOnClickListener(onClickListener);
        }

        TextView txtTitle = customView.findViewById(R.id.dialog_title);
        TextView txtContent = customView.findViewById(R.id.dialog_content);

        if (txtTitle != null)
        {
            // Empty or null title and content hide their views, so the default layout shows only
            // the text that was given.
            txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            txtTitle.setText(title);
        }

        if (txtContent != null)
        {
            txtContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            txtContent.setText(content);
        }
    }

    /**
     * Builder-side staging of every setting, copied field by field into a controller by applyTo.
     * Its defaults are a dim of 0.2, centered gravity, cancel on outside touch on and cancelable
     * off.
     */
    public static class Params
    {
        FragmentManager fragmentManager;
        Context context;
        int layoutId;
        int width;
        int height;
        float dimAmount = 0.2f;
        int windowAnimations;
        public int gravity = Gravity.CENTER;
        View customView;
        boolean canceledOnTouchOutside = true;
        boolean cancelable = false;
        boolean hasPositiveButton;
        boolean hasNegativeButton;
        String positiveText;
        String negativeText;
        BaseDialog.ButtonClickListener positiveListener;
        BaseDialog.ButtonClickListener negativeListener;
        String title;
        String content;

        void applyTo(DialogController controller)
        {
            controller.dimAmount = dimAmount;
            controller.gravity = gravity;
            controller.canceledOnTouchOutside = canceledOnTouchOutside;
            controller.cancelable = cancelable;
            controller.windowAnimations = windowAnimations;
            controller.title = title;
            controller.content = content;
            controller.positiveText = positiveText;
            controller.negativeText = negativeText;
            controller.hasNegativeButton = hasNegativeButton;
            controller.hasPositiveButton = hasPositiveButton;
            controller.positiveListener = positiveListener;
            controller.negativeListener = negativeListener;

            // A positive layout id wins, so a custom view set alongside it is never copied; with
            // neither, building fails.
            if (layoutId > 0)
            {
                controller.setLayoutId(layoutId);
            }
            else if (customView != null)
            {
                controller.customView = customView;
            }
            else
            {
                throw new IllegalArgumentException("Dialog View can't be null");
            }

            // Only positive sizes are copied, so WRAP_CONTENT (-2) or MATCH_PARENT (-1) passed to
            // setWidth leaves the controller at zero.
            if (width > 0)
            {
                controller.width = width;
            }

            if (height > 0)
            {
                controller.height = height;
            }
        }
    }
}
