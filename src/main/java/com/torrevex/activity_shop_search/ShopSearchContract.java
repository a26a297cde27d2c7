/*
 * Pairs the search screen's view and presenter interfaces. The presenter loads data and pushes it
 * back through the view's show and stopRefreshing methods. search takes a page index, a sort type
 * and an append flag, and the flag decides whether results are added to the shown list or replace
 * it.
 */
package com.torrevex.activity_shop_search;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;
import com.torrevex.bean.ShopBean;

import java.util.List;

public interface ShopSearchContract {
    
    interface SearchView extends BaseView<SearchPresenter> {

        void initViews();

        void showKeywordLists();

        void setupResultList();

        void stopRefreshing();

        void showSearchHistory(List<String> historyList);

        void showResults(List<ShopBean> results, boolean append);

        void showRelations(List<List<String>> relations);
    }

    interface SearchPresenter extends BasePresenter {

        List<String> getHotKeywords();

        void search(String keyword, int pageIndex, int sortType, boolean append);

        void fetchSuggestions(String keyword);

        void saveSearchHistory(String keyword);

        void clearSearchHistory();

        List<String> getSearchHistory();
    }
}
