/*
 * Loads product pages through the ShopApi taken from the shared ApiClient and reports the outcome
 * to ShopView. Each request is queued with Retrofit's enqueue rather than run inline. When a reply
 * arrives, the presenter shows the list or a load error; a network failure also shows a toast.
 */
package com.torrevex.shop;

import android.app.Activity;
import android.content.Context;

import com.torrevex.bean.ShopSearchNetResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shopapi.ApiClient;
import shopapi.ShopApi;

public class ShopPresenter implements ShopContract.ShopPresenterContract {
    private Activity mActivity;
    private Context mContext;
    private ShopView view;

    private ApiClient apiManager;
    private ShopApi shopApi;

    public ShopPresenter(Activity activity, Context context, ShopView view) {
        this.mActivity = activity;
        this.mContext = context;
        this.view = view;

        apiManager = ApiClient.getInstance();
        shopApi = apiManager.getShopApi();
    }

    @Override
    public void start() {
        view.initViews();
    }

    @Override
    public void loadShops(int page, int pagesize, int sort, final boolean isloadMore) {
        shopApi.searchShops(page, pagesize, sort,
                "YOUR_APP_KEY", "1.0").enqueue(new Callback<ShopSearchNetResult>() {
            @Override
            public void onResponse(Call<ShopSearchNetResult> call, Response<ShopSearchNetResult> response) {
                if (response.isSuccessful()) {
                    ShopSearchNetResult result = response.body();
                    // Only a non-null body whose er_code equals 10000 counts as success. Any other
                    // code, an empty body or a non-2xx status ends in showLoadError, which stops
                    // both the refresh and the load-more indicators.
                    if (result != null && result.getEr_code() == 10000) {
                        view.showShops(result.getData().getList(), isloadMore);
                    } else {
                        view.showLoadError();
                    }
                } else {
                    view.showLoadError();
                }
            }

            @Override
            public void onFailure(Call<ShopSearchNetResult> call, Throwable t) {
                view.showToast(mActivity, "当前网络不可用");
                view.showLoadError();
            }
        });
    }
}
