package com.torrevex.daka;

import a.a.f.g_2;
import a.a.f.h;
import a.a.x;

import android.content.Context;
import android.support.annotation.ae;

import com.torrevex.bean.DakaBean;
import com.torrevex.model.DakaStorage;

/**
 * Each operation does its storage work inside the map step, subscribed on the scheduler from UN().
 * The view is touched only in the subscriber, observed on QK().
 */
public class CheckinPresenter implements CheckinContract.Presenter {

    private CheckinView view;
    private DakaStorage repository;
    private Context mContext;

    public CheckinPresenter(Context context, CheckinView view) {
        mContext = context;
        this.view = view;
        this.repository = new DakaStorage(context);
    }

    @Override
    public void start() {
        // Restores data only when storage is empty, then builds the views. The string passed along
        // is ignored.
        x.just("")
                .subscribeOn(a.a.l.a_2.UN())
                .map(new h() {
                    @Override
                    public Object apply(@ae Object aVoid) throws Exception {
                        return prepareData((String) aVoid);
                    }

                    public String prepareData(@ae String aVoid) throws Exception {
                        repository.restoreIfEmpty();
                        return "";
                    }
                })
                .observeOn(a.a.a.b.a_2.QK())
                .subscribe(new g_2() {
                    @Override
                    public void accept(@ae Object aVoid) throws Exception {
                        refreshView((String) aVoid);
                    }

                    public void refreshView(@ae String aVoid) throws Exception {
                        view.initViews();
                    }
                });
    }


    /**
     * daka is final so the inner class can capture it. Nothing reacts after the save, so the view
     * is not refreshed here.
     */
    @Override
    public void updateDaka(final DakaBean daka) {
        x.just("")
                .subscribeOn(a.a.l.a_2.UN())
                .map(new h() {
                    @Override
                    public Object apply(@ae Object aVoid) throws Exception {
                        return saveDaka((String) aVoid);
                    }

                    public String saveDaka(@ae String aVoid) throws Exception {
                        repository.updateDaka(daka);
                        return "";
                    }
                })
                .observeOn(a.a.a.b.a_2.QK())
                .subscribe(new g_2() {
                    @Override
                    public void accept(@ae Object aVoid) throws Exception {
                        onDakaSaved((String) aVoid);
                    }

                    public void onDakaSaved(@ae String aVoid) throws Exception {
                    }
                });
    }


    @Override
    public void loadDaka(final String date_time) {
        x.just(date_time)
                .subscribeOn(a.a.l.a_2.UN())
                .map(new h() {
                    @Override
                    public Object apply(@ae Object aVoid) throws Exception {
                        return findOrCreateDaka((String) aVoid);
                    }

                    // Returns the stored record for date_time. When there is none, a new one is
                    // created with weight read from local_weight (0 if unset), then saved.
                    public DakaBean findOrCreateDaka(@ae String date_time) throws Exception {
                        DakaBean daka = repository.findDaka(date_time);

                        if (daka == null) {
                            daka = new DakaBean();
                            daka.date_time = date_time;
                            daka.weight = com.b.a.h.get("local_weight", 0);
                            repository.saveDaka(daka);
                            // Reads the record again so that the view gets the stored row rather
                            // than the unsaved instance.
                            daka = repository.findDaka(date_time);
                        }
                        return daka;
                    }
                })
                .observeOn(a.a.a.b.a_2.QK())
                .subscribe(new g_2() {
                    @Override
                    public void accept(@ae Object aVoid) throws Exception {
                        showLoadedDaka((DakaBean) aVoid);
                    }

                    public void showLoadedDaka(@ae DakaBean dakaBean) throws Exception {
                        view.showDaka(dakaBean);
                    }
                });
    }


}
