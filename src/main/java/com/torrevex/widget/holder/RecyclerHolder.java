package com.torrevex.widget.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.a.a.j;

import com.bumptech.glide.f_2;
import com.bumptech.glide.l;

/**
 * RecyclerHolder for RecyclerView
 */
public class RecyclerHolder extends RecyclerView.ViewHolder{
    /**
     * Looked-up views are cached by id so findViewById runs once per id. An id that is not found
     * is stored as null and is searched again on every call.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    private View itemView;
    private Context mContext;
    private f_2<Integer> glideRequest;

    public RecyclerHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;
    }

    /**
     * This is an unchecked cast. If the caller's expected type does not match the real view, a
     * ClassCastException is thrown at the assignment.
     */
    public <T extends View> T findView(int viewId){
        View view = viewCache.get(viewId);
        if(view == null){
            view = itemView.findViewById(viewId);
            viewCache.put(viewId,view);
        }
        return (T)view;
    }

    public RecyclerHolder setText2(int viewId,String text){
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Returns this so calls can be chained.
     */
    public RecyclerHolder setImage(int viewId, String url){
        ImageView view = findView(viewId);
        l.aA(mContext)
                .bf(url)
                .c(new j(mContext,10,0, j.a_2.ALL))
                .ch(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .aE(0.1f)
                .i(view);
        return this;
    }
}
