/*
 * Lists suggestion rows in a load-more recycler list. Each row shows the first string of one inner
 * list, and tapping the row hands that same string to the registered listener. Rows carry their
 * position as a view tag, so the one shared click handler can find the row's data.
 */
package com.torrevex.activity_shop_search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;
import com.torrevex.widget.SuperRefreshLayout;
import com.torrevex.widget.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class RelationAdapter extends SuperRefreshLayout.LoadMoreAdapter implements View.OnClickListener {
    
    private Context mContext;
    /**
     * Each inner list is one suggestion, and only element 0 is read, both as display text and as
     * the keyword passed on click; setRelations replaces the whole list.
     */
    List<List<String>> relations = new ArrayList<>();
    private RelationClickListener clickListener = null;

    public RelationAdapter(Context context) {
        mContext = context;
    }

    public void setOnRelationClickListener(RelationClickListener listener) {
        clickListener = listener;
    }

    public void setRelations(List<List<String>> datas) {
        relations = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_search_relation, parent, false);
        v.setOnClickListener(this);
        return new RecyclerHolder(v, mContext) {
        };
    }

    @Override
    public void bindItem(RecyclerHolder holder, int position) {
        List<String> relationDetail = relations.get(position);
        // The position tag is rewritten on every bind because holders are reused; onClick parses
        // it back to index into relations.
        holder.itemView.setTag(position);
        holder.setText(R.id.RelationTipTv, relationDetail.get(0));
    }

    @Override
    public int getCount() {
        return relations.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            List<String> relationDetail = relations.get(Integer.parseInt(v.getTag().toString()));
            String keyword = relationDetail.get(0);
            clickListener.onItemClick(v, keyword);
        }
    }

    public interface RelationClickListener {
        void onItemClick(View v, String relationKey);
    }
}
