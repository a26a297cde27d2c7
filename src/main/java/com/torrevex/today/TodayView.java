/*
 * Shows food cards in a CardSlidePanel and reacts to card events through a listener. Each page
 * from showFoods is appended both to the local foods list and to the panel, and the listener uses
 * indexes into foods for likes, paging and opening details. setView must come before initViews,
 * since widget lookups go through the stored root view. The presenter must be attached before any
 * swipe, since the listener calls it directly.
 */
package com.torrevex.today;

import android.content.Context;
import android.view.View;

import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.bean.FoodItem;
import com.torrevex.util.AppUtils;
import com.torrevex.widget.FlowLikeView;
import com.torrevex.widget.slidecard.CardSlidePanel;

import java.util.ArrayList;
import java.util.List;

public class TodayView extends BaseCView implements TodayContract.View2 {

    private TodayContract.Presenter presenter;
    private View mView;
    private Context mContext;
    private CardSlidePanel cardPanel;
    private FlowLikeView likeView;
    private CardSlidePanel.CardSwitchListener cardListener;
    /**
     * Starts empty and is never cleared here, so indexes keep counting across appended pages.
     */
    private List<FoodItem> foods = new ArrayList<>();

    @Override
    public void setPresenter(TodayContract.Presenter presenter) {
        // Same effect as attachPresenter.
        this.attachPresenter(presenter);
    }

    public TodayView(Context context) {
        mContext = context;

    }


    public void setView(View mView) {
        this.mView = mView;
    }

    @Override
    public void initViews() {
        cardPanel = (CardSlidePanel) mView.findViewById(R.id.image_slide_panel);
        likeView = (FlowLikeView) mView.findViewById(R.id.flowLikeView);
        setupCardListener();
    }


    // 设置滑动卡牌
    private void setupCardListener() {
        cardListener = new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onIndexChanged(int index) {
            }

            @Override
            public void onCardSwiped(int index, int type) {
                // A right swipe plays the like animation and likes the card if it is not liked yet. Other
                // types only reach the paging check.
                if (type == CardSlidePanel.SWIPE_RIGHT) {
                    // 滑动事件,特效
                    likeView.addLikeIcon();
                }
                // A null islike value would throw at equals.
                if (type == CardSlidePanel.SWIPE_RIGHT && foods.get(index).getIslike().equals("false")) {
                    // 未收藏则收藏
                    presenter.updateLike(foods.get(index), "true");
                }
                // Fires on the second-to-last card. For example, with 20 cards, swiping index 18
                // requests the next page before the last card is reached.
                if (index == foods.size() - 2) {
                    // 加载新的数据
                    presenter.loadFoods();
                }
            }

            @Override
            public void onItemClick(View cardView, int index) {
                // 打开详情页面
                AppUtils.openFoodDetails(mContext, foods.get(index).id);
            }

        };
        cardPanel.setCardSwitchListener(cardListener);
    }

    @Override
    public void showFoods(List<FoodItem> result) {
        // The same page goes to both foods and the panel, so a listener index looks up the
        // matching entry in foods.
        foods.addAll(result);
        cardPanel.appendData(result);
    }

    public void attachPresenter(TodayContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
