// Stand-in for the com.zhy flowlayout library's TagAdapter: the tag data and the view of each tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> data;
    TagFlowLayout owner;

    public TagAdapter(T[] data) {
        this.data = new ArrayList<>(Arrays.asList(data));
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the tags with the given list and rebuilds the layout that shows them.
     */
    public void E(List<T> data) {
        this.data = data;
        if (owner != null) {
            owner.rebuild();
        }
    }
}
