/*
 * Creates the search screen's view and presenter and links them both ways. bindPresenter must come
 * before start, because start runs initViews, whose switchPanel asks the presenter for the search
 * history.
 */
package com.torrevex.activity_shop_search;

import android.os.Bundle;

import com.torrevex.R;
import com.torrevex.base.BaseActivity;

public class ShopSearchActivity extends BaseActivity {

    private ShopSearchPresenter presenter;
    private ShopSearchView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);

        view = new ShopSearchView(this);
        presenter = new ShopSearchPresenter(this, this, view);
        view.bindPresenter(presenter);

        presenter.start();
    }
}
