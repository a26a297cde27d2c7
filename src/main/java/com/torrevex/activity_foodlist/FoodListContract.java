/*
 * Declares the view and presenter roles for the food list. The presenter loads or clears the data
 * and the view shows it, using either the meal grid adapter or the adapter for liked and viewed
 * items.
 */
package com.torrevex.activity_foodlist;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;
import com.torrevex.bean.FoodItem;

import java.util.List;

public interface FoodListContract {

    interface FoodListView extends BaseView<FoodListPresenter> {

        void initViews();

        void showFoodItems(List<FoodItem> foodItems, boolean loadMore, int listType);

        void setupFoodAdapter();

        void setupLoveAdapter();

        void showDeleteConfirm();

    }

    interface FoodListPresenter extends BasePresenter {

        void loadFoodList(int page, boolean loadMore);

        void requestDeleteAll();

        void confirmDeleteAll();

    }

}
