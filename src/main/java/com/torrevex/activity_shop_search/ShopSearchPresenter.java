/*
 * Supplies the search screen with its data: a fixed hot-keyword list, keyword suggestions, and
 * paged shop results from two Retrofit APIs. Search history is kept under one Hawk key. Network
 * calls are enqueued, and their callbacks either push results back to the view or end its refresh
 * and load-more indicators. start builds the view's widgets, which those callbacks later touch.
 */
package com.torrevex.activity_shop_search;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.torrevex.bean.ShopSearchNetResult;
import com.torrevex.bean.TbKeyNetResult;

import java.util.ArrayList;
import java.util.List;

import keywordapi.TbKeyApi;
import keywordapi.TbKeyClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shopapi.ApiClient;
import shopapi.ShopSearchApi;

public class ShopSearchPresenter implements ShopSearchContract.SearchPresenter {
    
    private Activity mActivity;
    private Context mContext;
    private ShopSearchView view;
    private ApiClient apiClient;
    private ShopSearchApi searchApi;
    private TbKeyClient tbKeyClient;
    private TbKeyApi tbKeyApi;

    public ShopSearchPresenter(Activity activity, Context context, ShopSearchView view) {
        mActivity = activity;
        mContext = context;
        this.view = view;
        apiClient = ApiClient.getInstance();
        searchApi = apiClient.getSearchApi();
        tbKeyClient = TbKeyClient.getInstance();
        tbKeyApi = tbKeyClient.getKeyApi();
    }

    @Override
    public void start() {
        view.initViews();
        view.showKeywordLists();
        view.setupResultList();
    }

    @Override
    public List<String> getHotKeywords() {
        List<String> hotKeywords = new ArrayList<>();
        hotKeywords.add("低卡零食");
        hotKeywords.add("减脂");
        hotKeywords.add("代餐");
        hotKeywords.add("素食");
        hotKeywords.add("低热量");
        hotKeywords.add("瘦身");
        return hotKeywords;
    }

    @Override
    public void search(final String keyword, int pageIndex, int sortType, final boolean append) {
        String appKey = "YOUR_APP_KEY";
        String sign = "1.0";
        Call<ShopSearchNetResult> call = searchApi.searchGoods(keyword, pageIndex, sortType, appKey, sign);
        call.enqueue(new Callback<ShopSearchNetResult>() {
            @Override
            public void onResponse(Call<ShopSearchNetResult> call, Response<ShopSearchNetResult> response) {
                // The loading dialog is closed first in both callbacks, whatever the outcome,
                // before results are handled.
                view.closeLoadingDlg(mActivity);
                if(response.isSuccessful()) {
                    ShopSearchNetResult body = response.body();
                    // Only er_code 10000 counts as success. Any other code, or a missing body,
                    // just ends the refresh and load-more indicators and shows no message.
                    if (body == null || body.getEr_code() != 10000) {
                        view.stopRefreshing();
                        return;
                    }
                    // The append flag passes through unchanged, so showResults knows whether to
                    // add a page or replace the list.
                    view.showResults(body.getData().getList(), append);
                } else {
                    view.stopRefreshing();
                }
            }

            @Override
            public void onFailure(Call<ShopSearchNetResult> call, Throwable t) {
                view.closeLoadingDlg(mActivity);
                view.stopRefreshing();
                view.showToast(mActivity, "当前网络不可用");
            }
        });
    }

    @Override
    public void fetchSuggestions(String keyword) {
        // Suggestions are requested with "utf-8" as the charset argument. Failures and empty
        // bodies are dropped without notice, so the suggestion list keeps what it showed.
        Call<TbKeyNetResult> call = tbKeyApi.getSuggestions(keyword, "utf-8");
        call.enqueue(new Callback<TbKeyNetResult>() {
            @Override
            public void onResponse(Call<TbKeyNetResult> call, Response<TbKeyNetResult> response) {
                if (response.isSuccessful()) {
                    TbKeyNetResult body = response.body();
                    if (body == null) {
                        return;
                    }
                    view.showRelations(body.getResult());
                }
            }

            @Override
            public void onFailure(Call<TbKeyNetResult> call, Throwable t) {

            }
        });
    }

    @Override
    public List<String> getSearchHistory() {
        // Can be null when nothing is stored; refreshHistory checks for that.
        return Hawk.get("TradeSearchHistoryLocal");
    }

    @Override
    public void saveSearchHistory(String keyword) {
        // Newest entries sit first. With 10 stored entries and a new keyword, the last entry is
        // dropped and the keyword goes to index 0, giving 10 again. A keyword that is already
        // stored is removed first, so it moves to the front instead of appearing twice.
        List<String> historyList = Hawk.get("TradeSearchHistoryLocal");
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        
        // 最多保存10条历史记录
        if (historyList.size() > 9) {
            // 移除最后一条
            historyList.remove(historyList.size() - 1);
        }
        
        // 查询历史记录中是否已有该搜索内容,有则删除
        if (historyList.size() > 0) {
            for (String history : historyList) {
                if (history.equals(keyword)) {
                    // Removing inside the for-each loop works only because break leaves the loop
                    // right after the removal.
                    historyList.remove(history);
                    break;
                }
            }
        }

        // 将新的搜索内容存入历史记录开头
        historyList.add(0, keyword);
        Hawk.put("TradeSearchHistoryLocal", historyList);
    }

    @Override
    public void clearSearchHistory() {
        Hawk.put("TradeSearchHistoryLocal", null);
    }
}
