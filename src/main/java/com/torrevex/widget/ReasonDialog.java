/*
 * Holds a centered dialog that inflates item_reason_dialog and stores a title and content in its
 * arguments under the same keys the question dialog uses. onCreate hands center gravity and the
 * share_dialog_view_width dimension to the base class through mGravity and mWidth, and a click on
 * closeBtn or shareBtn dismisses it.
 */
package com.torrevex.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrevex.R;
import com.torrevex.base.BaseDialogFragment;

public class ReasonDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The title and content travel in the arguments bundle, which the fragment keeps when it is
     * recreated.
     */
    public static ReasonDialog newInstance(String title, String content){
        ReasonDialog f = new ReasonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("showTitle", title);
        bundle.putString("showContent", content);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGravity = Gravity.CENTER;
        mWidth = getResources().getDimensionPixelSize(R.dimen.share_dialog_view_width);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_reason_dialog, container, false);
    }

    TextView shareBtn, titleTv;
    TextView contentTv;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through with no effect.
        switch (v.getId()){
            case R.id.closeBtn:
                dismiss();
                break;
            case R.id.shareBtn:
                dismiss();
                break;
        }
    }
}
