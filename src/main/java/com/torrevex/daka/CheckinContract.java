/*
 * Pairs the check-in screen's view, which shows one DakaBean and sets up its widgets, with a
 * presenter that loads the record for a date string and saves edits.
 */
package com.torrevex.daka;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;
import com.torrevex.bean.DakaBean;

public interface CheckinContract {

    interface View2 extends BaseView<Presenter> {

        void showDaka(DakaBean bean);

        void initViews();
    }

    interface Presenter extends BasePresenter {

        void loadDaka(String dateTime);

        void updateDaka(DakaBean daka);

    }
}
