/*
 * Declares the presenter and view roles for the check-in record screen. The presenter loads the
 * records, and the view sets up its widgets and then renders the list it receives.
 */
package com.torrevex.activity_daka_record;

import com.torrevex.base.BasePresenter;
import com.torrevex.base.BaseView;
import com.torrevex.bean.DakaBean;

import java.util.List;

public interface DakaRecordContract {
    interface DakaRecordPresenter extends BasePresenter {

        void loadRecords();
    }

    interface DakaRecordView extends BaseView<DakaRecordPresenter> {
        void initViews();

        void showRecords(List<DakaBean> dakaBeen);
    }

}
