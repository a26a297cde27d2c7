/*
 * Presenter for the meal screen. Its start only asks the view to set up its widgets, synchronously
 * on the calling thread.
 */
package com.torrevex.meal;

import android.content.Context;

import com.torrevex.model.FoodModel;

public class MealPresenter implements MealContract.Presenter {

    private MealView view;
    private FoodModel repository;
    private Context mContext;

    public MealPresenter(Context context, MealView view) {
        mContext = context;
        this.view = view;
        this.repository = new FoodModel(context);
    }

    @Override
    public void start() {
        view.initViews();
    }


}
