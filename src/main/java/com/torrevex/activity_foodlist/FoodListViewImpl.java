/*
 * Owns the food list screen's widgets for an AppCompatActivity and carries out what
 * FoodListPresenterImpl asks. initViews must run first because it looks up the toolbar, refresh
 * layout, recycler and button. After that, one of the two setup methods builds the grid and its
 * adapter, and showFoodItems fills it. Refresh, load-more, item clicks and the delete dialog all
 * call back into the presenter stored by attachPresenter.
 */
package com.torrevex.activity_foodlist;

import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.bean.FoodItem;
import com.torrevex.util.ActivityUtils;
import com.torrevex.util.AppUtils;
import com.torrevex.widget.SuperRefreshLayout;

import java.util.List;

public class FoodListViewImpl extends BaseCView implements FoodListContract.FoodListView {

    private android.support.v7.app.AppCompatActivity activity;

    private Toolbar toolbar;

    private SuperRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private StaggeredGridLayoutManager layoutManager;

    private FloatingActionButton fabButton;

    private FoodListAdapter foodAdapter;

    private FoodLoveAdapter loveAdapter;

    private FoodListContract.FoodListPresenter presenter;

    private String listName;
    /**
     * Set by every showFoodItems call and read by showDeleteConfirm to choose the dialog text.
     */
    private int listType;

    @Override
    public void setPresenter(FoodListContract.FoodListPresenter presenter) {
        attachPresenter(presenter);
    }

    /**
     * Only stores its arguments. No view is looked up until initViews runs.
     */
    public FoodListViewImpl(android.support.v7.app.AppCompatActivity activity, String listName) {
        this.activity = activity;
        this.listName = listName;
    }

    @Override
    public void initViews() {

        toolbar = (Toolbar) activity.findViewById(R.id.toolbar_foodlist);

        refreshLayout = (SuperRefreshLayout) activity.findViewById(R.id.refreshLayout);

        recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);

        fabButton = (FloatingActionButton) activity.findViewById(R.id.foodListFAButton);

        toolbar.setTitle(listName);
        toolbar.setTitleTextColor(activity.getResources().getColor(R.color.toolbar_text_color));
        // Installing the toolbar as the support action bar is what lets the activity's options
        // menu, including the delete-all item, appear on it.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActivityUtils.setupActivity(activity);

        // The button scrolls to the top and hides itself. It relies on layoutManager, which exists
        // only after setupFoodAdapter or setupLoveAdapter has run.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.logUmengEventWithData("food_list_back_top", listName);
                layoutManager.scrollToPosition(0);
                fabButton.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void showFoodItems(List<FoodItem> foodItems, boolean loadMore, int listType) {
        this.listType = listType;
        if (listType == AppUtils.modeMeal) {
            // On load-more, finishLoadMore(true) is called and the new items are appended.
            // Otherwise the refresh spinner stops and the list is replaced.
            if (loadMore) {
                refreshLayout.finishLoadMore(true);
                foodAdapter.addFoodItems(foodItems);
            } else {
                refreshLayout.setRefreshing(false);
                // foodAdapter exists only after setupFoodAdapter. modeMeal calls without it throw
                // NullPointerException.
                foodAdapter.setFoodItems(foodItems);
            }
        } else if (listType == AppUtils.modeLiked) {
            loveAdapter.setFoodItems(foodItems);
        } else if (listType == AppUtils.modeViewed) {
            loveAdapter.setFoodItems(foodItems);
        }
    }

    @Override
    public void setupFoodAdapter() {
        // Two columns, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        foodAdapter = new FoodListAdapter(activity);
        recyclerView.setAdapter(foodAdapter);
        refreshLayout.setAdapter(recyclerView, foodAdapter);
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more waits 200 ms and refresh waits 100 ms, and both ask for page 0. Each
                // reads presenter only when its Runnable runs, so attachPresenter must have been
                // called by then.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadFoodList(0, true);
                    }
                }, 200);
            }

            @Override
            public void refresh() {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadFoodList(0, false);
                    }
                }, 100);
            }
        });
        // Ids arrive as the row tag's string. Long.parseLong turns "42" back into 42 and throws
        // NumberFormatException on anything non-numeric.
        foodAdapter.setItemClickListener(new FoodListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String id) {
                AppUtils.openFoodDetails(activity, Long.parseLong(id));
            }
        });
    }

    @Override
    public void setupLoveAdapter() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        loveAdapter = new FoodLoveAdapter(activity);
        recyclerView.setAdapter(loveAdapter);
        refreshLayout.setAdapter(recyclerView, loveAdapter);
        // Liked and viewed lists get no refresh handler and pull-to-refresh is turned off, so they
        // change only through start and confirmDeleteAll.
        refreshLayout.setRefreshEnable(false);
        refreshLayout.finishLoadMore(false);
        loveAdapter.setItemClickListener(new FoodLoveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String id) {
                AppUtils.openFoodDetails(activity, Long.parseLong(id));
            }
        });
    }

    @Override
    public void showDeleteConfirm() {
        String deleteTitle = "";
        String deleteMsg = "";
        // Title and message stay empty for other modes. The presenter only calls this in modeLiked
        // and modeViewed.
        if (listType == AppUtils.modeLiked) {
            deleteTitle = "删除提示";
            deleteMsg = "是否删除所有喜欢的数据？";
        } else if (listType == AppUtils.modeViewed) {
            deleteTitle = "删除提示";
            deleteMsg = "是否删除所有看过的数据？";
        }
        AppUtils.logUmengEventWithData("food_list_delete", listName);
        AppUtils.showUpdateDialog(activity, deleteTitle, deleteMsg, true, false, dialogClickListener);
    }

    /**
     * which is not checked, so any click delivered to this listener clears the list through the
     * presenter.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.confirmDeleteAll();
        }
    };

    public void attachPresenter(FoodListContract.FoodListPresenter presenter) {

        this.presenter = presenter;
    }
}
