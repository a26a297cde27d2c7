/*
 * Defines the product list contract. The presenter loads a page for a given size and sort order.
 * The view then either shows the items, appending them on load-more, or shows a load error.
 */
package com.torrevex.shop;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;
import com.torrevex.bean.ShopBean;

import java.util.List;

public interface ShopContract {

    interface ShopViewContract extends BaseView<ShopPresenterContract> {
        void initViews();

        void showShops(List<ShopBean> shops, boolean isLoadMore);

        void showLoadError();
    }

    interface ShopPresenterContract extends BasePresenter {
        void loadShops(int page, int pagesize, int sort, boolean isloadMore);
    }
}
