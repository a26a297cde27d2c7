/*
 * Implements the view holder pattern for ListView and GridView adapters. get either inflates a new
 * row and tags it with a fresh holder, or takes the holder back from a recycled row's tag and
 * updates its position. findView caches child lookups by id so later calls skip findViewById, and
 * the chainable setters work through that cache.
 */
package com.torrevex.widget.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * viewHolder for listView GridView Adatper
 */
public class AdapterViewHolder {
    private View convertView;
    private SparseArray<View> viewCache;

    private int position;

    public AdapterViewHolder(Context context,ViewGroup parent,int layoutId, int position) {
        this.position = position;
        viewCache = new SparseArray<>();

        convertView = LayoutInflater.from(context).inflate(layoutId,parent,false);
        convertView.setTag(this);
    }

    public static AdapterViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position){
        if(convertView == null){
            return new AdapterViewHolder(context, parent, layoutId, position);
        }
        // Only rows created by this class carry a holder as their tag; any other convertView fails
        // this cast.
        AdapterViewHolder holder = (AdapterViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }



    public <T extends View> T findView(int viewId){
        View view = viewCache.get(viewId);
        // A miss also stores a null result, and a null entry is looked up again on the next call.
        if(view == null){
            view = convertView.findViewById(viewId);
            viewCache.put(viewId,view);
        }
        return (T) view;
    }

    public AdapterViewHolder setText(int viewId, String text){
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public AdapterViewHolder setImageResource(int viewId, int resId){
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
