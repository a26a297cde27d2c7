/*
 * Wires the meal screen's three meal rows to one click handler. After the fragment hands over the
 * inflated root through setView, initViews finds the breakfast, lunch and dinner layouts and
 * registers this object as their listener, and onClick opens the food list for the tapped row.
 */
package com.torrevex.meal;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.util.AppUtils;

public class MealView extends BaseCView implements View.OnClickListener, MealContract.View2 {

    private MealContract.Presenter presenter;
    private Context mContext;
    private View mView;


    private RelativeLayout breakfastLayout, lunchLayout,dinnerLayout;

    public MealView(Context context) {
        mContext = context;
    }

    public void setView(View itemView) {
        mView = itemView;
    }


    @Override
    public void initViews() {
        // setView must be called first, since mView is null until then. Each id must resolve to a
        // RelativeLayout in that root, or the cast or the listener call fails.
        breakfastLayout = (RelativeLayout) mView.findViewById(R.id.BreakfastLayout);
        lunchLayout = (RelativeLayout) mView.findViewById(R.id.LunchLayout);
        dinnerLayout = (RelativeLayout) mView.findViewById(R.id.DinnerLayout);

        breakfastLayout.setOnClickListener(this);
        lunchLayout.setOnClickListener(this);
        dinnerLayout.setOnClickListener(this);
    }


    @Override
    public void setPresenter(MealContract.Presenter presenter) {
        // setPresenter and attachPresenter store into the same field, so either one can be used.
        attachPresenter(presenter);
    }

    public void attachPresenter(MealContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each row opens the food list in modeMeal with its own title string and logs a food_list
     * event with its meal label. Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BreakfastLayout:
                AppUtils.openFoodList(mContext, AppUtils.modeMeal,"减脂早餐");
                AppUtils.logUmengEventWithData("food_list", "早餐");
                break;
            case R.id.LunchLayout:
                AppUtils.openFoodList(mContext, AppUtils.modeMeal,"减脂午餐");
                AppUtils.logUmengEventWithData("food_list", "午餐");
                break;
            case R.id.DinnerLayout:
                AppUtils.openFoodList(mContext, AppUtils.modeMeal,"减脂晚餐");
                AppUtils.logUmengEventWithData("food_list", "晚餐");
                break;
        }
    }
}
