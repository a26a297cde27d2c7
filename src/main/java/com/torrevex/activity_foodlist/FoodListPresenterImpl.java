/*
 * Decides what the food list shows from listType and moves data from FoodModel to
 * FoodListViewImpl. start builds the views and the adapter for the current mode, then loads the
 * first content. loadFoodList serves refresh and load-more in modeMeal. requestDeleteAll and
 * confirmDeleteAll form a two-step clear for modeLiked and modeViewed, with the view's dialog in
 * between.
 */
package com.torrevex.activity_foodlist;

import android.content.Context;

import com.torrevex.model.FoodModel;
import com.torrevex.util.AppUtils;

public class FoodListPresenterImpl implements FoodListContract.FoodListPresenter {

    private Context mContext;
    private FoodListViewImpl view;
    private FoodModel dataSource;

    private int listType;
    private String listName;

    public FoodListPresenterImpl(Context context, FoodListViewImpl view, int listType, String listName) {
        this.mContext = context;
        this.view = view;
        this.listType = listType;
        this.listName = listName;
        dataSource = new FoodModel(context);
    }

    @Override
    public void start() {

        view.initViews();
        // The adapter must be set up before showFoodItems, which uses it at once. The key is
        // listName without its first two characters, so a name shorter than two characters throws
        // StringIndexOutOfBoundsException.
        if (listType == AppUtils.modeMeal) {
            view.setupFoodAdapter();
            view.showFoodItems(dataSource.loadPage(listName.substring(2), true), false, listType);
        }

        if (listType == AppUtils.modeLiked) {
            view.setupLoveAdapter();
            view.showFoodItems(dataSource.getLikedFoods(), false, listType);
        }

        if (listType == AppUtils.modeViewed) {
            view.setupLoveAdapter();
            view.showFoodItems(dataSource.getLookedFoods(), false, listType);
        }

    }

    @Override
    public void loadFoodList(int page, boolean loadMore) {

        // page is not passed on, so every call makes the same request. loadMore only decides
        // whether the view appends the result or replaces the list.
        view.showFoodItems(dataSource.loadPage(listName.substring(2), true), loadMore, listType);

    }

    @Override
    public void requestDeleteAll() {

        // The confirmation appears only when the list has entries. modeMeal never asks.
        if (listType == AppUtils.modeLiked) {
            if (dataSource.countLiked() != 0) {
                view.showDeleteConfirm();
            }
        } else if (listType == AppUtils.modeViewed) {
            if (dataSource.countLooked() != 0) {
                view.showDeleteConfirm();
            }
        }

    }

    @Override
    public void confirmDeleteAll() {

        // Reached only through the dialog that requestDeleteAll opens. In modeMeal nothing happens
        // here.
        if (listType == AppUtils.modeLiked) {
            dataSource.clearLiked();
            // A null list makes FoodLoveAdapter clear its items. Only the modeLiked and modeViewed
            // paths use it.
            view.showFoodItems(null, false, listType);
        } else if (listType == AppUtils.modeViewed) {
            dataSource.clearLooked();
            view.showFoodItems(null, false, listType);
        }

    }

}
