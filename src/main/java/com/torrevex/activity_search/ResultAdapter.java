/*
 * Shows FoodItem search results as item_searchresult rows with a title, a foods text and an image,
 * in a SuperRefreshLayout load-more adapter. It reports a tapped row's food id as a string to one
 * registered listener. bindItem stores foodItem.id as the row tag, and the shared onClick turns it
 * back into text. The listener therefore gets the id of the item currently bound to that recycled
 * row.
 */
package com.torrevex.activity_search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;
import com.torrevex.bean.FoodItem;
import com.torrevex.widget.SuperRefreshLayout;
import com.torrevex.widget.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends SuperRefreshLayout.LoadMoreAdapter implements View.OnClickListener {

    /**
     * setResults keeps the passed list itself, so clearResults and appendResults change that same
     * list; a list handed in by a caller is emptied by clearResults.
     */
    List<FoodItem> results = new ArrayList<>();
    private OnResultClickListener listener = null;
    private Context mContext;

    public ResultAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setOnResultClickListener(OnResultClickListener listener) {
        this.listener = listener;
    }

    public interface OnResultClickListener {
        void onItemClick(View view, String foodId);
    }

    public void setResults(List<FoodItem> dataList){
        this.results = dataList;
        notifyDataSetChanged();
    }

    public void appendResults(List<FoodItem> dataList){
        results.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearResults(){
        results.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchresult, parent, false);
        // A single listener, this adapter, handles every row; which item was tapped comes from the
        // tag set in bindItem.
        view.setOnClickListener(this);
        return new RecyclerHolder(view, mContext) {};
    }

    @Override
    public void bindItem(RecyclerHolder holder, int position) {
        FoodItem foodItem = results.get(position);
        // The id becomes the tag that onClick converts with toString; SearchView parses that
        // string back into a long to open the details.
        holder.itemView.setTag(foodItem.id);
        holder.setText(R.id.item_search_name, foodItem.getTitle())
                .setText(R.id.item_search_content, foodItem.getFoods())
                .setImage(R.id.item_search_img, foodItem.getImgUrl());
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are ignored.
        if (listener != null){
            listener.onItemClick(v, v.getTag().toString());
        }
    }
}
