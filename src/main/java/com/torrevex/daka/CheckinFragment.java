/*
 * Hosts the check-in screen. onAttach builds the view and the presenter and links them, and
 * onCreateView inflates the layout, gives it to the view, then starts the presenter.
 */
package com.torrevex.daka;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;

public class CheckinFragment extends Fragment {

    private CheckinView view;
    private CheckinPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_daka, container, false);
        // The fragment lifecycle runs onAttach before onCreateView, so view and presenter already
        // exist here. The root view is attached before start because start ends by calling the
        // view's initViews.
        view.attach(rootView, this);

        presenter.start();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        view = new CheckinView(context);
        presenter = new CheckinPresenter(context, view);

        view.attachPresenter(presenter);
    }
}
