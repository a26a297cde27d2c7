/*
 * Presenter whose start only tells its view to look up and wire its widgets.
 */
package com.torrevex.myinfo;

import android.content.Context;

public class MyInfoPresenter implements MyInfoContract.MyInfoPresenterContract {
    private Context mContext;
    private MyInfoView view;

    public MyInfoPresenter(Context context, MyInfoView view) {
        this.mContext = context;
        this.view = view;
    }

    @Override
    public void start() {
        view.initViews();
    }
}
