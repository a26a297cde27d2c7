/*
 * Builds and drives the search screen's three panels: the keyword panel with history and hot tags,
 * the suggestion list, and the paged result list with pull-to-refresh and load-more. Typing
 * fetches suggestions. Pressing Enter, or tapping a history, hot or suggestion item, runs
 * doSearch, which saves the history and asks the presenter for page 1. The presenter answers
 * through showResults, showRelations and stopRefreshing, which switch panels and advance
 * pageIndex.
 */
package com.torrevex.activity_shop_search;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.bean.ShopBean;
import com.torrevex.util.AlibcTradeHelper;
import com.torrevex.util.AppUtils;
import com.torrevex.util.KeyboardUtils;
import com.torrevex.widget.SuperRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ShopSearchView extends BaseCView implements View.OnClickListener, ShopSearchContract.SearchView {

    private AppCompatActivity activity;
    private RecyclerView resultRecycler;
    private SuperRefreshLayout refreshLayout;
    private EditText keywordInput;
    private ImageView clearButton;
    private TextView cancelView;
    private ShopAdapter shopAdapter;
    private ShopSearchContract.SearchPresenter presenter;
    /**
     * Holds the trimmed input text and is updated by the text watcher. Tag and suggestion clicks
     * set the input text first, so this field already holds the new word when doSearch reads it.
     */
    private String keyword;
    /**
     * The last page shown in the result list. A new search or a refresh sets it to 1, and it rises
     * by one only when a load-more page returns items.
     */
    private int pageIndex;
    private TagFlowLayout historyFlow;
    private TagFlowLayout hotFlow;
    private LinearLayout suggestLayout;
    private LinearLayout historyLayout;

    private LinearLayout hotLayout;
    private String[] historyData = {""};
    private String[] hotData = {""};
    private TagAdapter historyAdapter;
    private TagAdapter hotAdapter;
    private FloatingActionButton fab;
    private LinearLayout extraLayout;
    private RecyclerView relationRecycler;
    private RelationAdapter relationAdapter;

    @Override
    public void setPresenter(ShopSearchContract.SearchPresenter presenter) {
        bindPresenter(presenter);
    }

    public ShopSearchView(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void initViews() {
        // keyword starts empty so that onTouch and doSearch can compare it with "" before anything
        // is typed.
        keyword = "";
        cancelView = (TextView) activity.findViewById(R.id.seach_cannel);
        keywordInput = (EditText) activity.findViewById(R.id.search_inputvalue);
        clearButton = (ImageView) activity.findViewById(R.id.search_edit_clean);
        suggestLayout = (LinearLayout) activity.findViewById(R.id.search_keylist_layout);
        historyLayout = (LinearLayout) activity.findViewById(R.id.TradeHistoryLl);
        historyFlow = (TagFlowLayout) activity.findViewById(R.id.HistoryTfl);
        initHistoryFlow();
        activity.findViewById(R.id.TradeClearHisIv).setOnClickListener(this);
        // hotLayout is looked up before initHotFlow, because initHotFlow hides it.
        hotLayout = (LinearLayout) activity.findViewById(R.id.TradeHotLl);
        hotFlow = (TagFlowLayout) activity.findViewById(R.id.HotTfl);
        initHotFlow();

        refreshLayout = (SuperRefreshLayout) activity.findViewById(R.id.ShopSearchRefreshLayout);

        resultRecycler = (RecyclerView) activity.findViewById(R.id.search_recyclerview);
        fab = (FloatingActionButton) activity.findViewById(R.id.ShopSearchFAButton);
        fab.setOnClickListener(this);
        fab.setVisibility(View.GONE);

        relationRecycler = (RecyclerView) activity.findViewById(R.id.SearchRelationRlv);

        initRelationList();

        cancelView.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        // Every view switchPanel touches, and the history adapter that refreshHistory uses, is set
        // up above this call; calling it any earlier would hit unset fields.
        switchPanel(0);
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides all panels first. An empty result shows the keyword panel again;
                // otherwise the suggestion list appears only once showRelations receives a
                // non-empty answer.
                switchPanel(-1);
                keyword = s.toString().trim();
                if ("".equals(keyword)) {
                    suggestLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                    return;
                }
                presenter.fetchSuggestions(keyword);
                clearButton.setVisibility(View.VISIBLE);
            }
        });
        keywordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP gives one search per Enter press. Returning false
                // leaves the key event to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    showLoadingDlg(activity);
                    doSearch();
                }
                return false;
            }
        });
        keywordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below lets the EditText handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 输入内容为空时，点击输入框不切换到关键词关联布局
                    if (!keyword.equals(""))
                        switchPanel(1);
                }
                return false;
            }
        });
        showKeyboard();
    }

    private void initHistoryFlow() {
        final LayoutInflater mInflater = LayoutInflater.from(activity);
        historyAdapter = new TagAdapter<String>(historyData) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_search_flowlayout,
                        historyFlow, false);
                tv.setText(o);
                return tv;
            }
        };
        historyFlow.setAdapter(historyAdapter);
        historyFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                showLoadingDlg(activity);
                // setText fires the text watcher, which updates keyword and asks for suggestions
                // before doSearch reads keyword.
                keywordInput.setText(historyAdapter.getItem(position).toString());
                doSearch();
                return false;
            }
        });
    }

    private void initHotFlow() {
        final LayoutInflater mInflater = LayoutInflater.from(activity);
        hotAdapter = new TagAdapter<String>(hotData) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_search_flowlayout,
                        hotFlow, false);
                tv.setText(o);
                return tv;
            }
        };
        hotFlow.setAdapter(hotAdapter);
        hotFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                showLoadingDlg(activity);
                keywordInput.setText(hotAdapter.getItem(position).toString());
                doSearch();
                return false;
            }
        });
        // The hot panel starts hidden and is made visible by refreshHotWords.
        hotLayout.setVisibility(View.GONE);
    }

    private void refreshHistory() {
        List<String> historyList = presenter.getSearchHistory();
        // A null or empty history hides the whole history block.
        if (historyList != null && historyList.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.E(historyList);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void refreshHotWords() {
        hotLayout.setVisibility(View.VISIBLE);
        hotAdapter.E(presenter.getHotKeywords());
    }

    private void initRelationList() {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        relationRecycler.setLayoutManager(manager);
        relationAdapter = new RelationAdapter(activity);
        relationRecycler.setAdapter(relationAdapter);

        relationAdapter.setOnRelationClickListener(new RelationAdapter.RelationClickListener() {
            @Override
            public void onItemClick(View v, String relationKey) {
                keywordInput.setText(relationKey);
                showLoadingDlg(activity);
                doSearch();
            }
        });
    }

    public void setupResultList() {
        // This is a one-column grid. The scroll listener below casts the layout manager to
        // GridLayoutManager, so it must stay a grid.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        resultRecycler.setLayoutManager(manager);
        shopAdapter = new ShopAdapter(activity);
        shopAdapter.setState(-1);
        resultRecycler.setAdapter(shopAdapter);
        refreshLayout.setAdapter(resultRecycler, shopAdapter);
        refreshLayout.finishLoadMore(false);
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void refresh() {
                // A refresh always goes back to page 1 with append false, so showResults replaces
                // the list; every search call in this class uses sort type 1.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean isLoadMore = false;
                        pageIndex = 1;
                        presenter.search(keyword, pageIndex, 1, isLoadMore);
                    }
                }, 100);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean isLoadMore = true;
                        // The page is advanced once its results arrive, so a failed page is asked
                        // for again.
                        presenter.search(keyword, pageIndex + 1, 1, isLoadMore);
                    }
                }, 200);
            }
        });


        shopAdapter.setOnItemClickListener(new ShopAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, String couponUrl, String goodsTitle) {
                AppUtils.logUmengEventWithData("trade_search_openitem", goodsTitle);
                // The title is logged as an analytics event, then the card's coupon URL is opened
                // through AlibcTradeHelper.
                AlibcTradeHelper.showItemPage(couponUrl, activity);
            }
        });

        resultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The scroll-to-top button shows once the first visible row is past position 0;
                // this is checked every time the scroll state changes.
                int first = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if (first > 0) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showSearchHistory(List<String> historyList) {

    }

    @Override
    public void showResults(List<ShopBean> shopBeans, boolean isLoadMore) {

        // There are four cases. Items from a refresh or new search clear the list and show the new
        // items. Items from a load-more are appended and pageIndex goes up by one. No items on a
        // load-more keeps the list and reports there is nothing more. No items on a new search
        // returns to the keyword panel. For example, pageIndex 1 with a non-empty load-more page
        // becomes 2, and the next load-more asks for page 3.
        if (shopBeans != null && shopBeans.size() > 0) {
            switchPanel(2);
            if (!isLoadMore) {
                refreshLayout.setRefreshing(false);
                shopAdapter.clearShops();
                shopAdapter.appendShops(shopBeans);
            } else {
                refreshLayout.finishLoadMore(true);

                shopAdapter.appendShops(shopBeans);
                pageIndex++;
            }
        } else if (isLoadMore) {
            refreshLayout.finishLoadMore(false);
            Toast.makeText(activity, " 没有更多商品了", Toast.LENGTH_SHORT).show();
        } else {
            switchPanel(0);
            Toast.makeText(activity, " 没有找到您要的商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRelations(List<List<String>> relations) {
        // Null or empty suggestions, or ones that arrive once the keyword or result panel shows, leave
        // the panels as they are.
        if (relations != null && relations.size() > 0 && suggestLayout.getVisibility() != View.VISIBLE
                && refreshLayout.getVisibility() != View.VISIBLE) {
            relationRecycler.setVisibility(View.VISIBLE);
            relationAdapter.setRelations(relations);
        }
    }

    @Override
    public void stopRefreshing() {
        // Ends both the pull-to-refresh spinner and any load-more in progress. The presenter calls
        // it on errors, and doSearch calls it before each new query.
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void showKeywordLists() {
        refreshHistory();
        refreshHotWords();
    }

    private void doSearch() {

        // The list is scrolled to the top and all panels are hidden before the keyword is checked.
        // A valid keyword is saved to history, the keyword panel stays up while the request runs,
        // and showResults later swaps in the result panel.
        resetResultList();
        switchPanel(-1);

        if (!keyword.equals("")) {
            AppUtils.logUmengEventWithData("trade_search_content", keyword);
            keywordInput.setSelection(keywordInput.getText().toString().length());
            // 保存搜索内容到搜索历史
            presenter.saveSearchHistory(keyword);

            // switchPanel also re-reads the history, so the keyword just saved appears in the
            // history tags at once.
            switchPanel(0);
            pageIndex = 1;
            // Clearing now means an old result list is not left under a new query if the first
            // page fails.
            shopAdapter.clearShops();
            stopRefreshing();
            keywordInput.clearFocus();
            KeyboardUtils.hideSoftInput(keywordInput, activity);
            presenter.search(keyword, pageIndex, 1, false);
        } else {
            switchPanel(0);
            showToast(activity, "请输入搜索关键词");
        }
    }

    /**
     * @param panel 0:关键词列表，1:商品关联提示列表,2:搜索结果列表
     */
    private void switchPanel(int panel) {
        // Every panel and the scroll-to-top button are hidden first. Any value other than 0, 1 or
        // 2, such as the -1 used while typing, therefore leaves everything hidden. History is
        // re-read on every call.
        suggestLayout.setVisibility(View.GONE);
        relationRecycler.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);

        if (panel == 0) {
            suggestLayout.setVisibility(View.VISIBLE);
        } else if (panel == 1) {
            relationRecycler.setVisibility(View.VISIBLE);
        } else if (panel == 2) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        refreshHistory();
    }

    private void showKeyboard() {
        keywordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                keywordInput.requestFocus();
                KeyboardUtils.showSoftInput(keywordInput, activity);
            }
        }, 100);
    }

    private void resetResultList() {
        // Used both by the scroll-to-top button and at the start of each new search.
        fab.setVisibility(View.GONE);
        resultRecycler.scrollToPosition(0);
    }

    public void bindPresenter(ShopSearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seach_cannel:
                activity.finish();
                break;
            case R.id.search_edit_clean:
                // Shows the keyword panel and reopens the keyboard; setText("") also fires the
                // text watcher, which empties keyword.
                switchPanel(0);
                keywordInput.setText("");
                clearButton.setVisibility(View.GONE);
                showKeyboard();
                break;
            case R.id.ShopSearchFAButton:
                resetResultList();
                break;
            case R.id.TradeClearHisIv:
                // After this, getSearchHistory finds no stored list, so the history block stays
                // hidden on later refreshes until a new search is saved.
                presenter.clearSearchHistory();
                historyLayout.setVisibility(View.GONE);
                break;
        }
    }
}
