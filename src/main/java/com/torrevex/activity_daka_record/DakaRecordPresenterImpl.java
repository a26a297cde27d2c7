/*
 * Loads every stored check-in record through DakaStorage and hands the list to DakaRecordViewImpl.
 * start must run after the view's widgets exist in the activity, because it first has the view
 * look them up and only then loads and shows the records.
 */
package com.torrevex.activity_daka_record;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torrevex.bean.DakaBean;
import com.torrevex.bean.FoodItem;
import com.torrevex.model.DakaStorage;

import java.util.List;

public class DakaRecordPresenterImpl implements DakaRecordContract.DakaRecordPresenter {

    private DakaRecordViewImpl view;
    private DakaStorage repository;
    private Context mContext;
    private FoodItem foodItem;

    /**
     * Takes the concrete view type rather than the contract interface, and builds its own
     * DakaStorage from the context, so each presenter has its own storage object.
     */
    public DakaRecordPresenterImpl(Context context, DakaRecordViewImpl view) {
        mContext = context;
        this.view = view;
        repository = new DakaStorage(context);
    }

    /**
     * initViews has to come before loadRecords, because showRecords writes into the container that
     * initViews looks up.
     */
    @Override
    public void start() {
        view.initViews();
        loadRecords();
    }

    /**
     * Each call starts a fresh one-item stream. Its value is ignored and only triggers the read,
     * so calling this again after new check-ins re-reads the whole list.
     */
    @Override
    public void loadRecords() {
        // read the records off the main thread, show them on the main thread
        Observable.just("").subscribeOn(Schedulers.io())
                .map(new Function<String, List<DakaBean>>() {
                    @Override
                    public List<DakaBean> apply(@NonNull String s) throws Exception {
                        // Runs on an io scheduler thread, so the storage read never blocks the UI
                        // thread.
                        return repository.getAllDakas();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DakaBean>>() {
                    @Override
                    public void accept(@NonNull List<DakaBean> dakaBeen) throws Exception {
                        // Runs on the main thread because of observeOn, which is required for
                        // touching views.
                        view.showRecords(dakaBeen);
                    }
                });
    }


}
