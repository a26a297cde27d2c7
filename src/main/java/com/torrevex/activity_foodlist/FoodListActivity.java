package com.torrevex.activity_foodlist;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.torrevex.R;
import com.torrevex.base.BaseActivity;
import com.torrevex.util.AppUtils;

/**
 * Hosts the food list in one of three modes, AppUtils.modeMeal, modeLiked or modeViewed, taken from the
 * launching intent's "list_type" extra.
 */
public class FoodListActivity extends BaseActivity {

    private FoodListViewImpl view;
    private FoodListPresenterImpl presenter;

    private int listType;

    private String listName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_food_list);

        // The intent must carry extras. A null bundle throws here before any view is built.
        Bundle bundle = getIntent().getExtras();

        listType = bundle.getInt("list_type");

        listName = bundle.getString("list_name");

        view = new FoodListViewImpl(this,listName);

        // The view is built first because the presenter needs it. attachPresenter must run before
        // start so the refresh, load-more and delete callbacks can reach the presenter.
        presenter = new FoodListPresenterImpl(this, view, listType, listName);

        view.attachPresenter(presenter);

        presenter.start();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delall) {
            presenter.requestDeleteAll();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The delete-all item is hidden in modeMeal, where requestDeleteAll does nothing anyway.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_delall);
        if (listType == AppUtils.modeMeal) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
        return true;
    }

}
