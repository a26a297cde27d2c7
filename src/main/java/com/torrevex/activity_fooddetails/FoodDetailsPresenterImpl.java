/*
 * Fetches one FoodItem by id through FoodModel when constructed, then drives the view and writes
 * the like and viewed flags back through the same model.
 */
package com.torrevex.activity_fooddetails;

import android.content.Context;

import com.torrevex.bean.FoodItem;
import com.torrevex.model.FoodModel;

public class FoodDetailsPresenterImpl implements FoodDetailsContract.FoodDetailsPresenter {

    private FoodModel repository;
    private Context mContext;
    private FoodItem foodItem;
    private FoodDetailsViewImpl view;

    /**
     * The lookup runs synchronously on the calling thread, during the activity's onCreate.
     */
    public FoodDetailsPresenterImpl(Context context, FoodDetailsViewImpl view, Long foodId) {
        mContext = context;
        this.view = view;
        repository = new FoodModel(context);
        foodItem = repository.findById(foodId);
    }

    /**
     * setTitle must run before initViews, because initViews copies the stored title into
     * titleView. The item loaded in the constructor is then rendered.
     */
    @Override
    public void start() {
        view.setTitle(foodItem.getTitle());
        view.initViews();
        view.showFood(foodItem);
    }

    @Override
    public void updateLike(FoodItem foodItem, String isLike) {
        repository.setLike(foodItem,isLike);
    }

    @Override
    public void markViewed(FoodItem foodItem, String isLook) {
        repository.setLook(foodItem,isLook);
    }


}
