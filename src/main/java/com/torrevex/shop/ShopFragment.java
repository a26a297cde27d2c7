/*
 * Hosts the product list. onAttach builds the view and the presenter and links them. onCreateView
 * then inflates the layout, passes it to the view and starts the presenter, which binds the
 * widgets and forces a first refresh.
 */
package com.torrevex.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;

public class ShopFragment extends Fragment {
    private ShopPresenter presenter;
    private ShopView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_shop, container, false);
        // setView has to come before start, because initViews looks everything up in this layout.
        view.setView(mView);
        presenter.start();
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        view = new ShopView(context, getActivity());
        presenter = new ShopPresenter(getActivity(), context, view);
        view.bindPresenter(presenter);
    }
}
