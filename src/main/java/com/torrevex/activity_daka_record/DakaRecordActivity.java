/*
 * Opens the list of stored check-in records: it sets the layout, builds the view and the
 * presenter, links each to the other, and only then starts the presenter.
 */
package com.torrevex.activity_daka_record;

import android.os.Bundle;

import com.torrevex.R;
import com.torrevex.base.BaseActivity;

/**
 * Lists every stored check-in record, newest on top.
 */
public class DakaRecordActivity extends BaseActivity {

    private DakaRecordViewImpl view;
    private DakaRecordPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daka_record);

        view = new DakaRecordViewImpl(this);
        presenter = new DakaRecordPresenterImpl(this, view);
        // The presenter got the view in its constructor; the view gets the presenter here, so both
        // can call each other before start.
        view.bindPresenter(presenter);

        presenter.start();
    }
}
