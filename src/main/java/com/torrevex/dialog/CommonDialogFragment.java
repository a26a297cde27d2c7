/*
 * Fluent builder and fragment for showing a configurable dialog from an Activity. The Builder
 * collects settings into a Params object. On show it fills in defaults when no view was given,
 * copies the params into the fragment's DialogController, removes any earlier fragment under the
 * same tag and shows the new one. The fragment answers its base class's size, gravity, dim,
 * animation and cancel hooks from that controller; once the view exists, the controller binds
 * title, content and buttons to it, and the dismiss listener fires from onDestroy.
 */
package com.torrevex.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torrevex.R;
import com.torrevex.dialog.DialogController.Params;
import com.torrevex.util.ScreenUtils;

public class CommonDialogFragment extends BaseDialogFragment2 implements BaseDialog
{
    private static final String DIALOG_TAG = "dialogTag";

    private DismissListener dismissListener;
    private ItemClickListener itemClickListener;
    /**
     * Created with this fragment as its dialog handle; build fills it before the fragment is
     * shown, and the base-class hooks read it during onCreateView and onStart.
     */
    private DialogController controller = new DialogController(this);

    @Override
    protected int getLayoutId()
    {
        return controller.getLayoutId();
    }

    @Override
    protected View getCustomView()
    {
        return controller.getCustomView();
    }

    @Override
    protected int getWidth()
    {
        return controller.getWidth();
    }

    @Override
    protected int getHeight()
    {
        return controller.getHeight();
    }

    @Override
    protected boolean isCanceledOnTouchOutside()
    {
        return controller.isCanceledOnTouchOutside();
    }

    @Override
    public boolean isCancelable()
    {
        return controller.isCancelable();
    }

    @Override
    public float getDimAmount()
    {
        return controller.getDimAmount();
    }

    @Override
    protected int getGravity()
    {
        return controller.getGravity();
    }

    @Override
    protected int getWindowAnimations()
    {
        return controller.getWindowAnimations();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A dialog restored after a rotation or process restore has lost the settings and listeners
        // that its Builder gave, so it is closed rather than shown empty.
        if (savedInstanceState != null)
        {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView nulls the controller, so a view created again afterwards gets a fresh
        // controller holding only its field defaults.
        if (controller == null)
        {
            controller = new DialogController(this);
        }

        // Binds the view returned by onCreateView, making it the controller's custom view and
        // wiring title, content and button listeners into it.
        controller.bindView(view);
        // The listener receives the inflated content view, with the layout id passed in the
        // position argument; it is skipped for dialogs built from a custom view, whose layout id
        // is zero.
        if (itemClickListener != null && getLayoutId() != 0 && getContentView() != null)
        {
            itemClickListener.onItemClick(this, getContentView(), getLayoutId());
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (controller != null)
        {
            controller = null;
        }
    }

    @Override
    public void onDestroy()
    {
        // Runs the dismiss listener before the fragment's own teardown, however the dialog was
        // closed.
        if (dismissListener != null)
        {
            dismissListener.onDismiss(this);
        }

        super.onDestroy();
    }

    public static class Builder
    {
        private Params params;
        private ItemClickListener itemClickListener;
        private DismissListener dismissListener;

        public Builder(Context context)
        {
            // Only an Activity can supply the FragmentManager the dialog is shown on, so any other
            // Context is rejected here.
            if (!(context instanceof Activity))
            {
                throw new IllegalArgumentException("Context must be Activity");
            }

            params = new Params();
            Activity activity = (Activity) context;
            params.fragmentManager = activity.getFragmentManager();
            params.context = context;
        }

        public Builder setLayoutId(@LayoutRes int layoutId)
        {
            params.layoutId = layoutId;
            return this;
        }

        public Builder setCustomView(View view)
        {
            params.customView = view;
            return this;
        }

        public Builder setWidthPercent(float percent)
        {
            // Percent is a fraction of the screen width, not a number out of 100: 0.85 on a
            // 1080-pixel-wide screen gives 918 pixels, truncated toward zero.
            params.width = (int) (ScreenUtils.getScreenWidth() * percent);
            return this;
        }

        public Builder setHeightPercent(float percent)
        {
            params.height = (int) (ScreenUtils.getScreenHeight() * percent);
            return this;
        }

        public Builder setDismissListener(DismissListener listener)
        {
            dismissListener = listener;
            return this;
        }

        public Builder setWidth(int width)
        {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height)
        {
            params.height = height;
            return this;
        }

        public Builder setDimAmount(float dimAmount)
        {
            params.dimAmount = dimAmount;
            return this;
        }

        public Builder setGravity(int gravity)
        {
            params.gravity = gravity;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean outSide)
        {
            params.canceledOnTouchOutside = outSide;
            return this;
        }

        public Builder setCancelable(boolean cancelable)
        {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setItemClickListener(ItemClickListener listener)
        {
            itemClickListener = listener;
            return this;
        }

        public Builder setWindowAnimations(int res)
        {
            params.windowAnimations = res;
            return this;
        }

        public Builder setPositiveButton(ButtonClickListener listener)
        {
            return setPositiveButton("确定", listener);
        }

        public Builder setPositiveButton(String text, ButtonClickListener listener)
        {
            params.positiveListener = listener;
            params.positiveText = text;
            params.hasPositiveButton = true;
            return this;
        }

        public Builder setNegativeButton(ButtonClickListener listener)
        {
            return setNegativeButton("取消", listener);
        }

        public Builder setNegativeButton(String text, ButtonClickListener listener)
        {
            params.negativeListener = listener;
            params.negativeText = text;
            params.hasNegativeButton = true;
            return this;
        }

        public Builder setTitle(String title)
        {
            params.title = title;
            return this;
        }

        public Builder setContent(String content)
        {
            params.content = content;
            return this;
        }

        private CommonDialogFragment build()
        {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();

            // Throws IllegalArgumentException here when neither a positive layout id nor a custom
            // view is set; show avoids that by applying defaults first.
            params.applyTo(dialogFragment.controller);

            // Listeners are kept on the fragment rather than the controller because the fragment
            // calls them itself, from onViewCreated and onDestroy.
            dialogFragment.itemClickListener = itemClickListener;
            dialogFragment.dismissListener = dismissListener;

            return dialogFragment;
        }

        public CommonDialogFragment show()
        {
            // With no layout and no custom view, the default layout is used and applyDefaults
            // overwrites any cancel, gravity, dim and size settings made earlier on this builder.
            if (params.layoutId <= 0 && params.customView == null)
            {
                applyDefaults();
            }

            CommonDialogFragment dialogFragment = this.build();
            // When the activity is finishing, the fragment is built but never shown, and is still
            // returned so callers get a non-null result.
            if (params.context == null)
            {
                return dialogFragment;
            }
            else if (params.context instanceof Activity && ((Activity) params.context).isFinishing())
            {
                return dialogFragment;
            }

            // Removing any fragment already under DIALOG_TAG first means a new dialog replaces the
            // previous one instead of stacking over it.
            removeExistingDialog();
            dialogFragment.show(params.fragmentManager, DIALOG_TAG);

            return dialogFragment;
        }

        private void applyDefaults()
        {
            params.cancelable = true;
            params.canceledOnTouchOutside = true;
            params.gravity = Gravity.CENTER;
            params.layoutId = R.layout.delete_layout_dialog;
            params.dimAmount = 0.5f;
            // The width is 85 percent of the screen, for example 918 pixels on a 1080-pixel
            // screen; the WRAP_CONTENT height is negative, so applyTo skips it and the
            // controller's zero height again maps to WRAP_CONTENT in onStart.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.85f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        private void removeExistingDialog()
        {
            FragmentTransaction ft = params.fragmentManager.beginTransaction();
            Fragment prev = params.fragmentManager.findFragmentByTag(DIALOG_TAG);
            if (prev != null)
            {
                ft.remove(prev);
            }

            // Committed allowing state loss so the removal does not throw when the activity has
            // already saved its state.
            ft.commitAllowingStateLoss();
        }
    }
}
