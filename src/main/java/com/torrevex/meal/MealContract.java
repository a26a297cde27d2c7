/*
 * Pairs the meal screen's view, which only sets up its widgets, with a presenter that adds no
 * calls beyond BasePresenter.
 */
package com.torrevex.meal;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;

public interface MealContract {
    interface View2 extends BaseView<Presenter> {
        void initViews();
    }

    interface Presenter extends BasePresenter {

    }
}
