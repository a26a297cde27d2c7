/*
 * Sets up the search screen: the layout, then the view and presenter, and the presenter is
 * attached before start, because start's keyword-list setup immediately calls the presenter.
 */
package com.torrevex.activity_search;

import android.os.Bundle;

import com.torrevex.R;
import com.torrevex.base.BaseActivity;

public class SearchActivity extends BaseActivity {

    private SearchPresenter searchPresenter;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchView = new SearchView(this);
        searchPresenter = new SearchPresenter(this, searchView);
        searchView.attachPresenter(searchPresenter);

        searchPresenter.start();
    }

}
