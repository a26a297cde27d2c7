/*
 * Shows a centered dialog with a title and body text passed in through fragment arguments, plus a
 * close button and a share button that both just dismiss it. newInstance stores the two strings
 * under showTitle and showContent, onCreate hands center gravity and a fixed width to the base
 * class through mGravity and mWidth, and onViewCreated reads the strings back into the layout's
 * text views.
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

public class QuestionDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Build the dialog through here: onViewCreated reads getArguments() without a null check, so
     * it needs this bundle, which the fragment keeps when it is recreated.
     */
    public static QuestionDialog newInstance(String title, String content){
        QuestionDialog f = new QuestionDialog();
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
        return inflater.inflate(R.layout.item_question_dialog, container, false);
    }

    TextView shareBtn, titleTv;
    TextView contentTv;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareBtn = (TextView) view.findViewById(R.id.shareBtn);
        titleTv = (TextView) view.findViewById(R.id.questionTitleTv);
        contentTv = (TextView) view.findViewById(R.id.questionContentTv);
        view.findViewById(R.id.closeBtn).setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        // The arguments are read on every view creation, so the text comes back after the view is
        // rebuilt.
        String title = getArguments().getString("showTitle");
        String content = getArguments().getString("showContent");
        titleTv.setText(title);
        contentTv.setText(content);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Both buttons only dismiss; sharing triggers no other action here.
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
