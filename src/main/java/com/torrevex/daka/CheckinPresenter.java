/*
 * Runs the check-in screen's storage work away from the main thread and hands the results to its
 * view. start calls repository.restoreIfEmpty and then initialises the view. loadDaka fetches the
 * record for a date, or creates one if there is none. updateDaka writes an edited record back.
 * Each call builds its own one-item Observable, so calls are independent and may finish in any
 * order.
 */
package com.torrevex.daka;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.orhanobut.hawk.Hawk;
import com.torrevex.bean.DakaBean;
import com.torrevex.model.DakaStorage;

/**
 * Each operation does its storage work inside the map step, subscribed on the scheduler from Schedulers.io().
 * The view is touched only in the subscriber, observed on AndroidSchedulers.mainThread().
 */
public class CheckinPresenter implements CheckinContract.Presenter {

    /**
     * The same view and DakaStorage serve every call; the storage is built from the constructor's
     * context.
     */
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
        // just emits exactly one item so the map step runs once; the item's content is never read.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object aVoid) throws Exception {
                        return prepareData((String) aVoid);
                    }

                    public String prepareData(@NonNull String aVoid) throws Exception {
                        // The subscriber below runs only after this storage call returns, so
                        // initViews always follows it.
                        repository.restoreIfEmpty();
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object aVoid) throws Exception {
                        refreshView((String) aVoid);
                    }

                    public void refreshView(@NonNull String aVoid) throws Exception {
                        view.initViews();
                    }
                });
    }


    @Override
    public void updateDaka(final DakaBean daka) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object aVoid) throws Exception {
                        return saveDaka((String) aVoid);
                    }

                    public String saveDaka(@NonNull String aVoid) throws Exception {
                        // Only the bean captured from updateDaka is written; the emitted item just
                        // triggers the step.
                        repository.updateDaka(daka);
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object aVoid) throws Exception {
                        onDakaSaved((String) aVoid);
                    }

                    // The result is discarded, so nothing is sent to the view after a save.
                    public void onDakaSaved(@NonNull String aVoid) throws Exception {
                    }
                });
    }


    @Override
    public void loadDaka(final String date_time) {
        Observable.just(date_time)
                .subscribeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object aVoid) throws Exception {
                        return findOrCreateDaka((String) aVoid);
                    }

                    // For a date with no stored record, a new DakaBean gets that date and the
                    // weight kept under the Hawk key local_weight, or 0 when the key is absent. It
                    // is then stored and read back by date, so the screen receives the stored row
                    // rather than the local object.
                    public DakaBean findOrCreateDaka(@NonNull String date_time) throws Exception {
                        DakaBean daka = repository.findDaka(date_time);

                        if (daka == null) {
                            daka = new DakaBean();
                            daka.date_time = date_time;
                            daka.weight = Hawk.get("local_weight", 0);
                            repository.saveDaka(daka);
                            daka = repository.findDaka(date_time);
                        }
                        return daka;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object aVoid) throws Exception {
                        showLoadedDaka((DakaBean) aVoid);
                    }

                    public void showLoadedDaka(@NonNull DakaBean dakaBean) throws Exception {
                        view.showDaka(dakaBean);
                    }
                });
    }


}
