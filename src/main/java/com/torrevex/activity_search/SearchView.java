/*
 * Runs the search screen's widgets: an input box, a clear button, a cancel button, a hot-keyword
 * grid and a result list, with only one of the two lists shown at a time. The presenter's start
 * calls initViews, initKeywordList and initResultList in that order. Typing updates keyword and
 * switches which area is visible. Pressing Enter or tapping a keyword runs doSearch, which logs
 * the search and asks the presenter, and the presenter answers through showSearchResults.
 */
package com.torrevex.activity_search;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.bean.FoodItem;
import com.torrevex.util.AppUtils;
import com.torrevex.util.KeyboardUtils;

import java.util.List;

public class SearchView extends BaseCView implements View.OnClickListener, SearchContract.View2 {

    private SearchContract.Presenter presenter;
    private AppCompatActivity activity;
    /**
     * Copy of the input text, updated in afterTextChanged; doSearch sends this field rather than
     * reading the EditText again.
     */
    private String keyword;

    private TextView cancelButton;
    private EditText searchInput;
    private ImageView clearButton;
    private LinearLayout keywordListLayout;
    private RecyclerView keywordRecycler;
    private KeywordAdapter keywordAdapter;
    private RecyclerView resultRecycler;
    private ResultAdapter resultAdapter;

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    public void attachPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public SearchView(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initViews() {
        this.keyword = "";
        bindViews();

        this.cancelButton.setOnClickListener(this);

        // Hidden at start because the box starts empty; afterTextChanged toggles it from then on.
        this.clearButton.setVisibility(View.GONE);
        this.clearButton.setOnClickListener(this);

        this.resultRecycler.setVisibility(View.GONE);

        //监听输入框字符变化，有则显示清空按钮
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text goes back to the keyword view and drops old results, so clearing the
                // box leaves no earlier results behind; any text shows the result area even before
                // a search runs.
                keyword = s.toString();
                if (keyword.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                    resultRecycler.setVisibility(View.GONE);
                    keywordListLayout.setVisibility(View.VISIBLE);
                    resultAdapter.clearResults();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    resultRecycler.setVisibility(View.VISIBLE);
                    keywordListLayout.setVisibility(View.GONE);
                }
            }
        });

        //监听enter键
        this.searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // One Enter press delivers a down and an up event, so checking ACTION_UP searches
                // once; returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    doSearch();
                }
                return false;
            }
        });
    }

    @Override
    public void initKeywordList() {
        this.keywordRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        this.keywordAdapter = new KeywordAdapter(this.activity);
        this.keywordAdapter.setState(-1);
        this.keywordRecycler.setAdapter(keywordAdapter);

        // Called after the adapter is attached because showHotKeys appends into keywordAdapter,
        // which would be null before this point.
        presenter.loadHotKeys();

        keywordAdapter.setOnKeywordClickListener(new KeywordAdapter.OnKeywordClickListener() {
            @Override
            public void onItemClick(View view, String keyword) {
                // setText triggers afterTextChanged, which updates keyword before doSearch reads
                // it; setSelection moves the cursor to the end of the inserted word.
                searchInput.setText(keyword);
                searchInput.setSelection(keyword.length());
                KeyboardUtils.hideKeyboard(activity);
                doSearch();
            }
        });
    }

    @Override
    public void initResultList() {
        this.resultRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        this.resultAdapter = new ResultAdapter(this.activity);
        this.resultAdapter.setState(-1);
        this.resultRecycler.setAdapter(this.resultAdapter);

        resultAdapter.setOnResultClickListener(new ResultAdapter.OnResultClickListener() {
            @Override
            public void onItemClick(View view, String foodId) {
                // The tag string is parsed back into a long; an id whose text is not numeric would
                // throw NumberFormatException here.
                AppUtils.openFoodDetails(activity, Long.parseLong(foodId));
            }
        });
    }

    private void bindViews(){
        this.cancelButton = (TextView) this.activity.findViewById(R.id.seach_cannel);
        this.searchInput = (EditText) this.activity.findViewById(R.id.search_inputvalue);
        this.clearButton = (ImageView) this.activity.findViewById(R.id.search_edit_clean);
        this.keywordListLayout = (LinearLayout) this.activity.findViewById(R.id.search_keylist_layout);
        this.keywordRecycler = (RecyclerView) this.activity.findViewById(R.id.search_keylist_recyclerview);
        this.resultRecycler = (RecyclerView) this.activity.findViewById(R.id.search_recyclerview);
    }

    @Override
    public void showHotKeys(List<String> dataList) {
        // Appends rather than replaces, so each call adds its keys after the ones already shown;
        // null or empty lists change nothing.
        if (dataList != null && dataList.size() > 0){
            keywordAdapter.appendKeywords(dataList);

        }
    }

    @Override
    public void showSearchResults(List<FoodItem> dataList) {

        // An empty or null result clears and hides the list, brings back the keywords and shows a
        // toast. The input text is kept.
        if (dataList != null && dataList.size() > 0) {
            resultRecycler.setVisibility(View.VISIBLE);
            keywordListLayout.setVisibility(View.GONE);
            resultAdapter.setResults(dataList);

        } else {
            resultRecycler.setVisibility(View.GONE);
            keywordListLayout.setVisibility(View.VISIBLE);
            resultAdapter.clearResults();
            Toast.makeText(activity," 没有找到您要的菜谱",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.seach_cannel:{
                activity.finish();
                break;
            }
            case R.id.search_edit_clean:{
                // Setting empty text also runs afterTextChanged, which hides the results, shows
                // the keywords and clears the result list.
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void doSearch(){
        // Sends whatever keyword holds, including an empty string if Enter is pressed on an empty
        // box.
        AppUtils.logUmengEventWithData("search_key", keyword);

        presenter.searchKeyword(keyword);

    }
}
