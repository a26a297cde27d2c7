/*
 * Serves the search screen. start runs the view's three setup steps in order, and loadHotKeys
 * gives the view a fixed list of six keywords. searchKeyword queries FoodModel with the keyword
 * and passes the returned list unchecked to showSearchResults, which handles null and empty
 * results.
 */
package com.torrevex.activity_search;

import android.content.Context;

import com.torrevex.bean.FoodItem;
import com.torrevex.model.FoodModel;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract.Presenter {

    private Context mContext;
    private SearchView searchView;
    private FoodItem selectedFood;
    private FoodModel dbManager;

    public SearchPresenter(Context mContext, SearchView view) {
        this.mContext = mContext;
        this.searchView = view;
        dbManager = new FoodModel(mContext);
    }

    @Override
    public void start() {
        // initViews must run first because it binds the widgets that the keyword and result setups
        // use.
        searchView.initViews();

        searchView.initKeywordList();

        searchView.initResultList();
    }

    /*获取关键词 数据*/
    @Override
    public void loadHotKeys(){
        // The hot keys are hard-coded here rather than read from FoodModel, so changing them means
        // editing this list.
        List<String> keys = new ArrayList<String>();
        keys.add("土豆");
        keys.add("芥蓝");
        keys.add("西兰花");
        keys.add("燕麦");
        keys.add("鸡蛋");
        keys.add("茼蒿");
        searchView.showHotKeys(keys);

    }


    /*获取food 数据*/
    @Override
    public void searchKeyword(String keyword){
        // The query finishes before this method returns, and its result goes straight to the view,
        // so a search started from the UI runs on the UI thread.
        List<FoodItem> foodItems = dbManager.searchFoods(keyword);
        searchView.showSearchResults(foodItems);
    }
}
