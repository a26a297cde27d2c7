/*
 * Backs the two-column grid for modeMeal lists, binding each FoodItem's title, step text, calorie
 * count and image into a row. FoodListViewImpl either replaces or extends the list. The adapter
 * itself is the click listener of every row: it reads the item id back from the row's tag and
 * passes it on as a string.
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

/**
 * Grid adapter for modeMeal lists. The item id travels through each row view's tag so that click
 * handling can report it.
 */
public class FoodListAdapter extends SuperRefreshLayout.LoadMoreAdapter implements View.OnClickListener{
    /**
     * Holds the list given to setFoodItems itself, not a copy, so addFoodItems appends into that
     * same list object.
     */
    List<FoodItem> foodItems = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener itemClickListener = null;

    public FoodListAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Expects a non-null list, because getCount calls size on whatever is stored here.
     */
    public void setFoodItems(List<FoodItem> foodItems) {
        this.foodItems = foodItems;
        notifyDataSetChanged();
    }

    public void addFoodItems(List<FoodItem> foodItems){
        this.foodItems.addAll(foodItems);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder createItemHolder(ViewGroup parent, int viewType) {
        final int layoutRes = R.layout.item_menu_food_layout;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // A single listener, the adapter, serves every row, so the only way to tell which row was
        // clicked is the tag that bindItem sets.
        view.setOnClickListener(this);
        return new RecyclerHolder(view, mContext) {
        };
    }

    @Override
    public void bindItem(RecyclerHolder holder, int position) {
        FoodItem item = foodItems.get(position);
        // The tag is rewritten on every bind because holders are reused for other positions. An id
        // of 42 is later read back in onClick as "42".
        holder.itemView.setTag(item.id);
        // The calorie text is the number followed by the unit, so 350 is shown as 350千卡.
        holder.setText(R.id.tvMenuTitle, item.getTitle())
                .setText(R.id.tvBurden, item.getStep())
                .setText(R.id.card_calorie,item.getCalorie()+"千卡")
                .setImage(R.id.sdvMenuImg, item.getImgUrl());
    }

    @Override
    public int getCount() {
        return foodItems.size();
    }

    @Override
    public void onClick(View view) {

        if (itemClickListener != null) {

            itemClickListener.onItemClick(view, view.getTag().toString());
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, String foodId);
    }

}
