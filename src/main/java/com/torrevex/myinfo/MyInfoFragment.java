/*
 * Hosts the info screen. onAttach builds the view and the presenter and links them. onCreateView
 * then inflates the layout, hands it to the view and starts the presenter, which fills in the
 * widgets.
 */
package com.torrevex.myinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;

public class MyInfoFragment extends Fragment {
    private MyInfoView view;
    private MyInfoPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.fragment_my_info, container, false);
        // setView must come before start, because start leads to initViews, which looks up every
        // widget in this layout.
        view.setView(mview);
        presenter.start();
        return mview;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        view = new MyInfoView(getActivity());
        presenter = new MyInfoPresenter(getActivity(), view);
        view.bindPresenter(presenter);
    }
}
