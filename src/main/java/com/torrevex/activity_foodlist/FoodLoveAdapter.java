/*
 * Backs the two-column grid for the liked and viewed lists, binding only each FoodItem's title and
 * image. It works like FoodListAdapter, with the row tag carrying the item id to the click
 * listener. Unlike FoodListAdapter, setFoodItems also accepts null to empty the list, which is how
 * a delete-all reaches the screen.
 */
package com.torrevex.activity_foodlist;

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

public class FoodLoveAdapter extends SuperRefreshLayout.LoadMoreAdapter implements View.OnClickListener {
    /**
     * Starts as an empty list, so getCount is 0 before any data arrives.
     */
    List<FoodItem> foodItems = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener itemClickListener = null;

    public FoodLoveAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * null clears the held list in place. After an earlier non-null call that is the caller's own
     * list object, because lists are stored, not copied.
     */
    public void setFoodItems(List<FoodItem> foodItems) {
        if (foodItems == null) {
            this.foodItems.clear();
        } else {
            this.foodItems = foodItems;
        }
        notifyDataSetChanged();
    }

    public void addFoodItems(List<FoodItem> foodItems) {
        this.foodItems.addAll(foodItems);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder createItemHolder(ViewGroup parent, int viewType) {
        final int layoutRes = R.layout.item_menu_my_love;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // Every row shares the adapter as its click listener.
        view.setOnClickListener(this);
        return new RecyclerHolder(view, mContext) {
        };
    }

    @Override
    public void bindItem(RecyclerHolder holder, int position) {
        FoodItem loveItem = foodItems.get(position);
        // Rewritten on every bind because holders are reused. onClick reads it back as a string,
        // so id 7 becomes "7".
        holder.itemView.setTag(loveItem.id);
        holder.setText(R.id.MyLoveFoodNameTextView, loveItem.getTitle())
                .setImage(R.id.MyLoveImageView, loveItem.getImgUrl());
    }

    @Override
    public int getCount() {
        return foodItems.size();
    }

    @Override
    public void onClick(View v) {

        if (itemClickListener != null) {

            itemClickListener.onItemClick(v, v.getTag().toString());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String foodID);
    }


}
