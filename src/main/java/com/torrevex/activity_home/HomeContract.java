/*
 * Declares the home screen's view and presenter pair: the view sets up its widgets and the
 * presenter loads foods.
 */
package com.torrevex.activity_home;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;

public interface HomeContract {
    interface View2 extends BaseView<Presenter> {
        void initViews();
    }

    interface Presenter extends BasePresenter {
        void loadFoods();
    }
}
