/*
 * Hosts the meal screen. onAttach builds and links MealView and MealPresenter, and onCreateView
 * inflates the layout, passes it to the view and starts the presenter.
 */
package com.torrevex.meal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;

public class MealFragment extends Fragment {

    private MealView view;
    private MealPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_food, container, false);

        // setView must come before start, because start calls initViews at once and initViews
        // looks up widgets in this root view.
        view.setView(rootView);

        presenter.start();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        view = new MealView(context);
        presenter = new MealPresenter(context, view);

        view.attachPresenter(presenter);
    }
}
