/*
 * Pairs the today screen's view, which sets up widgets and shows food lists, with a presenter that
 * loads foods and records likes.
 */
package com.torrevex.today;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;
import com.torrevex.bean.FoodItem;

import java.util.List;

public interface TodayContract {

    interface View2 extends BaseView<Presenter> {

        void initViews();

        void showFoods(List<FoodItem> result);

    }

    interface Presenter extends BasePresenter {

        void loadFoods();

        void updateLike(FoodItem food, String isLike);

    }
}
