/*
 * Runs the product list screen. initViews looks up the widgets, then setupList wires a two-column
 * grid, the adapter, the refresh and load-more handlers, item clicks and a scroll listener, and
 * then a refresh is forced. Refresh and load-more call the presenter, which answers through
 * showShops or showLoadError. page tracks the last page shown, and a floating button appears once
 * the list is scrolled down and jumps back to the top.
 */
package com.torrevex.shop;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.bean.ShopBean;
import com.torrevex.util.AlibcTradeHelper;
import com.torrevex.util.AppUtils;
import com.torrevex.widget.SuperRefreshLayout;

import java.util.List;

public class ShopView extends BaseCView implements View.OnClickListener, ShopContract.ShopViewContract {
    private Context mContext;
    private Activity mActivity;
    private View mView;
    private ShopContract.ShopPresenterContract presenter;
    private ShopAdapter adapter;
    private RecyclerView recyclerView;
    private SuperRefreshLayout refreshLayout;
    private FloatingActionButton fab;
    private TextView searchText;
    /**
     * Last page whose results are on screen; it is 0 until the first refresh sets it to 1.
     */
    private int page;

    @Override
    public void setPresenter(ShopContract.ShopPresenterContract presenter) {
        bindPresenter(presenter);
    }

    public ShopView(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    public void setView(View view) {
        this.mView = view;
    }

    @Override
    public void initViews() {
        refreshLayout = (SuperRefreshLayout) mView.findViewById(R.id.ShopRefreshLayout);
        recyclerView = (RecyclerView) mView.findViewById(R.id.shopRv);
        searchText = (TextView) mView.findViewById(R.id.ShopSearchTv);
        searchText.setOnClickListener(this);
        fab = (FloatingActionButton) mView.findViewById(R.id.ShopFAButton);
        fab.setOnClickListener(this);
        fab.setVisibility(View.GONE);
        setupList();

        // Forced only after setupList, so the adapter and the refresh handler are in place when
        // the refresh starts.
        refreshLayout.forceRefresh();
    }

    private void setupList() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ShopAdapter(mContext);
        recyclerView.setAdapter(adapter);

        refreshLayout.setAdapter(recyclerView, adapter);
        refreshLayout.finishLoadMore(false);
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void refresh() {
                // After a 100 ms delay, page is reset to 1 and the first 20 items are requested
                // with the same sort value that load-more uses; the false flag makes showShops
                // replace the list rather than append to it.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.logUmengEventWithData("trade_shop_refresh", "推荐-下拉加载");
                        page = 1;
                        presenter.loadShops(page, 20, 0, false);
                    }
                }, 100);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // After 200 ms, the next page is asked for; page advances only when its results are
                // appended, so a failed page is asked for again.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.logUmengEventWithData("trade_shop_more", "推荐-加载更多");
                        presenter.loadShops(page + 1, 20, 0, true);
                    }
                }, 200);
            }
        });

        // A tap logs the item's title and opens the coupon URL built by the adapter in an item
        // page through AlibcTradeHelper.
        adapter.setItemClickListener(new ShopAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, String URL, String itemTitle) {
                AppUtils.logUmengEventWithData("trade_shop_openitem", itemTitle);
                AlibcTradeHelper.showItemPage(URL, mActivity);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works because GridLayoutManager extends LinearLayoutManager. Each time
                // the scroll state changes, the button is shown only if the first visible item is
                // past position 0.
                if (((LinearLayoutManager)recyclerView.getLayoutManager()).
                        findFirstVisibleItemPosition() > 0) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showShops(List<ShopBean> shops, boolean isLoadMore) {
        // A refresh replaces the whole list and leaves page as the refresh handler set it. A
        // load-more appends and then moves page up by one; for example, from 1 to 2, so the next
        // load-more asks for page 3.
        if (!isLoadMore) {
            refreshLayout.setRefreshing(false);
            adapter.clearShops();
            adapter.addShops(shops);
        } else {
            refreshLayout.finishLoadMore(true);
            adapter.addShops(shops);
            page ++;
        }
    }

    private void scrollToTopAndHideFab() {
        fab.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showLoadError() {
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore(true);
    }

    public void bindPresenter(ShopContract.ShopPresenterContract presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button hides itself and jumps to the first item; the scroll listener may show it
            // again on the next scroll.
            case R.id.ShopFAButton:
                scrollToTopAndHideFab();
                break;
            case R.id.ShopSearchTv:
                AppUtils.logUmengEventWithData("trade_shop_gosearch", "推荐-跳转搜索");
                AppUtils.openShopSearch(mContext);
                break;
        }
    }
}
