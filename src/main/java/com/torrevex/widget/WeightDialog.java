/*
 * Lets the user pick a weight by scrolling a horizontal ruler in a dialog pinned to the bottom of
 * the screen, then reports the value through a DialogInterface.OnClickListener. showWithWeight
 * shows the dialog, keeps the listener and, after a short delay, scrolls the ruler to the starting
 * weight. When scrolling stops, the label is recomputed from the scroll offset, and the save
 * button parses that label. Between scroll and save, the label text is the only record of the
 * chosen weight.
 */
package com.torrevex.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrevex.R;
import com.torrevex.util.AppUtils;

/**
 * 选择体重
 */
public class WeightDialog extends DialogFragment implements View.OnClickListener{
    public static WeightDialog create(){
        return new WeightDialog();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RobotDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.robot_header_bottom_dlg,container, false);
    }

    private TextView weightValue;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weightValue = (TextView) view.findViewById(R.id.weight_value);
        scrollView = (ObservableHorizontalScrollView) view.findViewById(R.id.weight_scrollview);

        scrollView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the scroll view to handle the touch itself; move and lift
                // only start its stop check.
                if(event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP){
                    scrollView.startScrollCheck();
                }
                return false;
            }
        });
        scrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListener() {
            @Override
            public void onScrollStopped(int ScrollX) {
                // Offset 0 shows 25. Otherwise the offset goes through pxToDip and each 7 units
                // add 1, so 70 gives 70/7+25 = 35, with integer division dropping any remainder.
                if(ScrollX == 0){
                    weightValue.setText("25");
                }else {
                    int value = AppUtils.pxToDip(mContext,ScrollX);
                    weightValue.setText((value/7+25)+"");
                }
            }
        });
        view.findViewById(R.id.weightSaveBtn).setOnClickListener(this);
    }

    private Context mContext;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pins the dialog to the bottom edge at full width and content height, dims what is behind
        // it, and clears the decor view's padding so the content reaches the screen edges.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0,0,0,0);
    }
    private ObservableHorizontalScrollView scrollView;

    DialogInterface.OnClickListener listener;
    private int weight;
    public void showWithWeight(FragmentManager manager, DialogInterface.OnClickListener listener,final int weight) {
        super.show(manager, "user_avatar_dialog");
        this.listener = listener;
        // show commits the fragment asynchronously, so the views set in onViewCreated do not exist
        // yet when show returns; the 100 ms delay lets them be created first. The offset reverses
        // the stop handler: weight 35 passes 10 to dip2px, and the result is multiplied by 7.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int value = AppUtils.dip2px(mContext,weight-25);
                weightValue.setText(weight+"");
                scrollView.setScrollX(value*7);
            }
        },100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The caller's callback is released together with the view.
        listener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            // Text that is not a whole number leaves weight at 0, and 0 is still reported as the
            // which argument.
            int weight = 0;
            String s = weightValue.getText().toString();
            try {
                weight = Integer.parseInt(s);
            } catch (NumberFormatException nfe) {

            }

            listener.onClick(getDialog(),weight);
        }
        dismiss();
    }
}
