/*
 * Pairs the search view, which sets itself up in three steps and shows hot keys or results, with a
 * presenter that supplies hot keys and searches by keyword.
 */
package com.torrevex.activity_search;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;
import com.torrevex.bean.FoodItem;

import java.util.List;

public interface SearchContract {
    interface View2 extends BaseView<Presenter> {
        void initViews();

        void initKeywordList();

        void initResultList();

        void showHotKeys(List<String> dataList);

        void showSearchResults(List<FoodItem> dataList);

    }

    interface Presenter extends BasePresenter {
        void loadHotKeys();

        void searchKeyword(String keyword);

    }
}
