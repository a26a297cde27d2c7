/*
 * onAttach, which runs before onCreateView in the fragment lifecycle, builds the view and
 * presenter and links them both ways. onCreateView inflates the layout and gives the root to the
 * view before start(), because start calls initViews, which looks up widgets in that root. It then
 * loads the first foods.
 */
package com.torrevex.today;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;

public class TodayFragment extends Fragment {

    private TodayPresenter presenter;
    private TodayView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_today, container, false);
        view.setView(rootView);
        presenter.start();
        presenter.loadFoods();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        view = new TodayView(context);
        presenter = new TodayPresenter(context, view);
        view.attachPresenter(presenter);
    }

}
