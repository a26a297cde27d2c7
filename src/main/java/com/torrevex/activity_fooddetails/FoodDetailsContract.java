/*
 * Defines the presenter and view roles for the recipe details screen. The presenter persists the
 * "like" and "viewed" flags as strings, and the view builds its widgets and displays one FoodItem.
 */
package com.torrevex.activity_fooddetails;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;
import com.torrevex.bean.FoodItem;

public interface FoodDetailsContract {

    interface FoodDetailsPresenter extends BasePresenter {
        /**
         * The flags travel as text; the view passes "true" or "false".
         */
        void updateLike(FoodItem foodItem, String isLike);
        void markViewed(FoodItem foodItem,String isLook);
    }
    interface FoodDetailsView extends BaseView<FoodDetailsPresenter> {
        void initViews();
        void showFood(FoodItem foodItem);
    }
}
