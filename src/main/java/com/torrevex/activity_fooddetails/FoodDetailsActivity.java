/*
 * Shows one recipe, chosen by the "foodId" long extra from the launching intent. onCreate creates
 * the view and the presenter, binds them, and calls start. The up arrow in the toolbar closes the
 * screen.
 */
package com.torrevex.activity_fooddetails;

import android.os.Bundle;
import android.view.MenuItem;

import com.torrevex.R;
import com.torrevex.base.BaseActivity;

public class FoodDetailsActivity extends BaseActivity  {

    private Long foodId;
    private FoodDetailsViewImpl view;
    private FoodDetailsPresenterImpl presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_details);
        // Bundle.getLong returns 0 when the key is absent, and 0 is then passed to the lookup as
        // the id.
        foodId = getIntent().getExtras().getLong("foodId");
        view = new FoodDetailsViewImpl(this);
        presenter = new FoodDetailsPresenterImpl(this, view,foodId);
        // The binding has to precede start, because start calls showFood, which may call
        // presenter.markViewed on the bound presenter.
        view.bindPresenter(presenter);

        presenter.start();
    }
    /**
     * Returns true for every item, so every selection is reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:break;
        }
        return true;
    }

}
