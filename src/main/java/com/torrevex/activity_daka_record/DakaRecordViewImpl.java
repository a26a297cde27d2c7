/*
 * Renders the check-in history screen. Each DakaBean is turned into an inflated card, and the
 * cards are stacked into one container. Each card has a day title, the date, a score and weight
 * line, and one row per activity that is hidden when its value is 0. initViews must run before
 * showRecords, since showRecords relies on the toolbar and container fields that initViews fills
 * in.
 */
package com.torrevex.activity_daka_record;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.bean.DakaBean;
import com.torrevex.util.ActivityUtils;
import com.torrevex.util.AppUtils;
import com.torrevex.widget.IconfontView;

import java.util.List;

public class DakaRecordViewImpl extends BaseCView implements DakaRecordContract.DakaRecordView {
    private DakaRecordContract.DakaRecordPresenter presenter;
    private LinearLayout recordContainer;
    private AppCompatActivity activity;
    private Toolbar toolbar;

    @Override
    public void setPresenter(DakaRecordContract.DakaRecordPresenter presenter) {
        bindPresenter(presenter);
    }

    public DakaRecordViewImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initViews() {
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar_daka_record);
        recordContainer = (LinearLayout) activity.findViewById(R.id.DakaRecordInfoLl);

        setupToolbar();
    }

    /**
     * Clears the old cards first, so repeated calls replace the list instead of appending
     * duplicates. A null or empty list leaves the container empty.
     */
    @Override
    public void showRecords(List<DakaBean> dakaBeen) {
        recordContainer.removeAllViews();

        if(dakaBeen != null && dakaBeen.size()>0){
            int size = dakaBeen.size();
            for (int i = 0; i <size; i++) {
                View v = createRecordView(i, size,dakaBeen.get(i));
                // Inserting at index 0 reverses the order on screen. With three records, record 2
                // ("day 3") ends up on top and record 0 ("day 1") at the bottom.
                recordContainer.addView(v, 0);
            }
        }
    }

    /**
     * position is the zero-based index in the list. size is passed in but not read here. The card
     * is inflated with no parent and is attached only when showRecords adds it.
     */
    private View createRecordView(int position, int size,  DakaBean daka) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_daka_record_list, null);

        TextView RecordTitleTv = (TextView) v.findViewById(R.id.RecordTitleTv);
        TextView RecordDateTv = (TextView) v.findViewById(R.id.RecordDateTv);
        TextView RecordTipsTv = (TextView) v.findViewById(R.id.RecordTipsTv);
        LinearLayout RecordZaoqiLl = (LinearLayout) v.findViewById(R.id.RecordZaoqiLl);
        LinearLayout RecordZaocanLl = (LinearLayout) v.findViewById(R.id.RecordZaocanLl);
        LinearLayout RecordLingshiLl = (LinearLayout) v.findViewById(R.id.RecordLingshiLl);
        LinearLayout RecordHeshuiLl = (LinearLayout) v.findViewById(R.id.RecordHeshuiLl);
        LinearLayout RecordZhanliLl = (LinearLayout) v.findViewById(R.id.RecordZhanliLl);
        LinearLayout RecordYundongLl = (LinearLayout) v.findViewById(R.id.RecordYundongLl);
        LinearLayout RecordNoeatLl = (LinearLayout) v.findViewById(R.id.RecordNoeatLl);

        TextView RecordHeshuiTv = (TextView) v.findViewById(R.id.RecordHeshuiTv);
        IconfontView RecordHeshuiIfv = (IconfontView) v.findViewById(R.id.RecordHeshuiIfv);
        TextView RecordZhanliTv = (TextView) v.findViewById(R.id.RecordZhanliTv);
        IconfontView RecordZhanliIfv = (IconfontView) v.findViewById(R.id.RecordZhanliIfv);
        TextView RecordYundongTv = (TextView) v.findViewById(R.id.RecordYundongTv);


        // Numbers days from the list index, not from the date, so for example index 4 shows "day
        // 5".
        RecordTitleTv.setText("—第 " + (position + 1) + " 天—");
        RecordDateTv.setText(daka.date_time);
        String DakaWeight = "";
        // A weight of 0 means no weight was recorded and shows "not set"; any other value is
        // printed with the 斤 unit.
        if(daka.weight == 0){
            DakaWeight = "未设置";
        }else{
            DakaWeight = daka.weight + "斤";
        }
        RecordTipsTv.setText("整体评分：" +  AppUtils.getDakaRank(daka) + "   体重：" + DakaWeight);

        // zaoqi, zaodian, lingshi and noeat only toggle their rows: any non-zero value shows the
        // row, and 0 removes it from layout with GONE.
        if(daka.zaoqi == 0){
            RecordZaoqiLl.setVisibility(View.GONE);
        }else{
            RecordZaoqiLl.setVisibility(View.VISIBLE);
        }

        if(daka.zaodian == 0){
            RecordZaocanLl.setVisibility(View.GONE);
        }else{
            RecordZaocanLl.setVisibility(View.VISIBLE);
        }

        if(daka.lingshi == 0){
            RecordLingshiLl.setVisibility(View.GONE);
        }else{
            RecordLingshiLl.setVisibility(View.VISIBLE);
        }
        if(daka.heshui == 0){
            RecordHeshuiLl.setVisibility(View.GONE);
        }else{
            RecordHeshuiLl.setVisibility(View.VISIBLE);
            RecordHeshuiTv.setText("喝了" + daka.heshui + "杯水");
            // The icon appears only at exactly 8 cups. INVISIBLE rather than GONE keeps its space,
            // so the row layout does not shift between cards.
            if(daka.heshui == 8){
                RecordHeshuiIfv.setVisibility(View.VISIBLE);
            }else{
                RecordHeshuiIfv.setVisibility(View.INVISIBLE);
            }
        }
        if(daka.zhanli == 0){
            RecordZhanliLl.setVisibility(View.GONE);
        }else{
            RecordZhanliLl.setVisibility(View.VISIBLE);
            RecordZhanliTv.setText("站立" + daka.zhanli + "次");
            // Like the water row, the icon shows only at exactly 3 and otherwise keeps its space
            // while hidden.
            if(daka.zhanli == 3){
                RecordZhanliIfv.setVisibility(View.VISIBLE);
            }else{
                RecordZhanliIfv.setVisibility(View.INVISIBLE);
            }
        }
        if(daka.yundong == 0){
            RecordYundongLl.setVisibility(View.GONE);
        }else{
            RecordYundongLl.setVisibility(View.VISIBLE);
            String yundongText = "";
            // Only the values 1, 2 and 3 get a label. Any other non-zero value leaves yundongText
            // empty, so the row reads just "运动完成".
            switch (daka.yundong){
                case 1 :
                    yundongText = "适量";
                    break;
                case 2 :
                    yundongText = "正常";
                    break;
                case 3 :
                    yundongText = "剧烈";
                    break;
            }
            RecordYundongTv.setText(yundongText + "运动完成");
        }
        if(daka.noeat == 0){
            RecordNoeatLl.setVisibility(View.GONE);
        }else{
            RecordNoeatLl.setVisibility(View.VISIBLE);

        }


        return v;
    }


    /**
     * The toolbar must be installed with setSupportActionBar before getSupportActionBar is read,
     * or there is no action bar on which to enable the up arrow.
     */
    private void setupToolbar() {
        toolbar.setTitle("打卡记录");
        toolbar.setTitleTextColor(activity.getResources().getColor(R.color.toolbar_text_color));
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActivityUtils.setupActivity(activity);
    }


    public void bindPresenter(DakaRecordContract.DakaRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
