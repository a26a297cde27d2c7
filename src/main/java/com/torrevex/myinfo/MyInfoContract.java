/*
 * Pairs a view contract that adds an initViews step with an empty presenter contract for the info
 * screen.
 */
package com.torrevex.myinfo;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;

public interface MyInfoContract {

    interface MyInfoViewContract extends BaseView<MyInfoPresenterContract> {
        void initViews();
    }


    interface MyInfoPresenterContract extends BasePresenter {
    }
}
