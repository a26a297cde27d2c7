package com.torrevex.activity_daka_record;

import a.a.f.g_2;
import a.a.f.h;
import a.a.x;

import android.content.Context;
import android.support.annotation.ae;

import com.torrevex.bean.DakaBean;
import com.torrevex.bean.FoodItem;
import com.torrevex.model.DakaStorage;

import java.util.List;

/**
 * Reads stored check-in records and hands them to the view.
 */
public class DakaRecordPresenterImpl implements DakaRecordContract.DakaRecordPresenter {

    private DakaRecordViewImpl view;
    private DakaStorage repository;
    private Context mContext;
    private FoodItem foodItem;

    public DakaRecordPresenterImpl(Context context, DakaRecordViewImpl view) {
        mContext = context;
        this.view = view;
        repository = new DakaStorage(context);
    }

    @Override
    public void start() {
        // Views must be bound first, since showRecords writes into the container that initViews
        // looks up.
        view.initViews();
        loadRecords();
    }

    @Override
    public void loadRecords() {
        // read the records off the main thread, show them on the main thread
        x.just("").subscribeOn(a.a.l.a_2.UN())
                .map(new h<String, List<DakaBean>>() {
                    @Override
                    public List<DakaBean> apply(@ae String s) throws Exception {
                        return repository.getAllDakas();
                    }
                })
                .observeOn(a.a.a.b.a_2.QK())
                .subscribe(new g_2<List<DakaBean>>() {
                    @Override
                    public void accept(@ae List<DakaBean> dakaBeen) throws Exception {
                        view.showRecords(dakaBeen);
                    }
                });
    }


}
