/*
 * Wraps a RecyclerView item view with an id-keyed cache of its child views and chainable setters
 * for text and images. findView does at most one successful findViewById per id and holder, and
 * setImage loads a URL with Glide into the cached ImageView.
 */
package com.torrevex.widget.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.a.a.j;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * RecyclerHolder for RecyclerView
 */
public class RecyclerHolder extends RecyclerView.ViewHolder{
    private SparseArray<View> viewCache = new SparseArray<>();
    private Context mContext;
    private DrawableRequestBuilder<Integer> glideRequest;

    public RecyclerHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public <T extends View> T findView(int viewId){
        View view = viewCache.get(viewId);
        if(view == null){
            view = itemView.findViewById(viewId);
            viewCache.put(viewId,view);
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T)view;
    }

    public RecyclerHolder setText(int viewId,String text){
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public RecyclerHolder setImage(int viewId, String url){
        ImageView view = findView(viewId);
        // Loads the image at its original size, shows a one-tenth-size thumbnail first, and passes
        // the bitmap through bitmapTransform with j built from the holder's context.
        Glide.with(mContext)
                .load(url)
                .bitmapTransform(new j(mContext,10,0, j.a_2.ALL))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .thumbnail(0.1f)
                .into(view);
        return this;
    }
}
