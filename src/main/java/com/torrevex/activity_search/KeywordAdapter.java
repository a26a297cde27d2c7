/*
 * Feeds keyword strings into a SuperRefreshLayout load-more adapter, inflating item_search_key
 * rows and reporting taps to one registered listener. bindItem stores each row's keyword as its
 * view tag, and the shared onClick reads that tag back. A tap therefore reports the keyword
 * currently bound to a recycled row, not one tied to its position.
 */
package com.torrevex.activity_search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;
import com.torrevex.widget.SuperRefreshLayout;
import com.torrevex.widget.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class KeywordAdapter extends SuperRefreshLayout.LoadMoreAdapter implements View.OnClickListener {

    /**
     * setKeywords keeps the passed list itself, so a later appendKeywords adds into that same
     * list, and getCount follows its size.
     */
    List<String> keywords = new ArrayList<>();
    private OnKeywordClickListener listener = null;
    private Context mContext;

    public KeywordAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    public interface OnKeywordClickListener {
        void onItemClick(View view, String keyword);
    }

    public void setKeywords(List<String> dataList){
        this.keywords = dataList;
        notifyDataSetChanged();
    }

    public void appendKeywords(List<String> dataList){
        keywords.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_key, parent, false);
        // This adapter is the one click listener for every row; the row is identified by its tag,
        // not its position.
        view.setOnClickListener(this);
        return new RecyclerHolder(view, mContext) {};
    }

    @Override
    public void bindItem(RecyclerHolder holder, int position) {
        String keyword = keywords.get(position);
        // Re-tagged on every bind because holders are reused for other positions.
        holder.itemView.setTag(keyword);
        holder.setText(R.id.search_key_value, keywords.get(position));
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are dropped.
        if (listener != null){
            listener.onItemClick(v, v.getTag().toString());
        }
    }
}
