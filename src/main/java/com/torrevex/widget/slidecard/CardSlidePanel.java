/*
 * Stacks CardItemView children as a deck and lets the user send the top card left or right by
 * dragging it or by tapping two bottom buttons. A ViewDragHelper moves the top card, and the two
 * cards below it scale up toward the next slot as it moves. On release the card settles back or
 * flies off the panel into flyingCards. Once the helper is idle, computeScroll recycles the card
 * to the back of cardViews, rebinds it with a later FoodItem and advances currentIndex.
 */
package com.torrevex.widget.slidecard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrevex.R;
import com.torrevex.bean.FoodItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"HandlerLeak", "NewApi", "ClickableViewAccessibility"})
public class CardSlidePanel extends ViewGroup{

    private static final float SCALE_STEP = 0.08f; //view叠加缩放 依次递减SCALE_STEP倍

    // Combined drag length over both axes at which the second card reaches full size; 400 px of
    // movement gives fraction 1.
    private static final int DRAG_DISTANCE = 400; //拖动总距离, 用于计算下方卡片的缩放比例
    // A release goes right when the x velocity exceeds 900 px/s or the card is more than 300 px
    // right of its start, and left in the mirrored cases.
    private static final int FLING_VELOCITY = 900; //抛的速度阈值
    private static final int FLING_DISTANCE = 300; //抛的距离阈值, 往左抛或者往右抛

    public static final int SWIPE_LEFT = 0;
    public static final int SWIPE_RIGHT = 1;

    // Index 0 is the top card; recycleTopCard moves a flown card to the end, so the list order
    // follows the deck from top to back.
    private List<CardItemView> cardViews = new ArrayList<>();// 展示的卡片
    private List<View> flyingCards = new ArrayList<>();      // 正在执行飞行动画的卡片
    private final ViewDragHelper dragHelper;
    private int initialX = 0;
    private int initialY = 0;

    private int panelWidth = 0;
    private int panelHeight = 0;
    private int cardWidth = 0;

    private int bottomMarginTop = 40;//px
    private int yOffsetStep = 40;//px 卡片- 卡片 垂直偏移量


    private CardSwitchListener switchListener;

    private View bottomView;
    private View leftBtn;
    private View rightBtn;
    private OnClickListener clickListener;
    private GestureDetectorCompat gestureDetector;

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.card);
        // The default for both is 40 px.
        bottomMarginTop = (int) a.getDimension(R.styleable.card_bottomMarginTop, bottomMarginTop);
        yOffsetStep = (int) a.getDimension(R.styleable.card_yOffsetStep, yOffsetStep);
        // Sensitivity 10 cuts the helper's touch slop to a tenth of the system value, so a drag
        // starts after very little movement.
        dragHelper = ViewDragHelper.create(this, 10.0f, new CardDragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        a.recycle();
        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A LinearLayout source is a card's itemLayout; any other source is one of the two
                // bottom buttons.
                if(v instanceof LinearLayout){
                    // Only the top card, at scale 1, passes this check. The second card sits at
                    // exactly 0.92 and fails it. The scale is on the card that holds the layout.
                    if(switchListener != null && ((View) v.getParent()).getScaleX()>0.92f){
                        switchListener.onItemClick(v,currentIndex);
                    }
                }else {
                    // Set before the swipe so tryCaptureView refuses drags until computeScroll
                    // finds the helper idle. For any other view the index stays -1, and autoSwipe
                    // moves nothing.
                    isAnimating = true;
                    int index = -1;
                    if(v == leftBtn){
                        index = SWIPE_LEFT;
                    }else if(v == rightBtn){
                        index = SWIPE_RIGHT;
                    }
                    autoSwipe(index);
                }
            }
        };
        gestureDetector = new GestureDetectorCompat(context, new SwipeGestureListener());
    }

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are walked last to first because the last child draws on top, so cardViews
        // starts with the top card. Apart from the card_bottom_layout bar, every child must be a
        // CardItemView.
        cardViews.clear();
        // retrieve the view first
        for(int i = getChildCount()-1;i>=0;i--){
            View childAt = getChildAt(i);
            if (childAt.getId() == R.id.card_bottom_layout) {
                bottomView = childAt;
                bindBottomButtons();
                continue;
            }
            CardItemView cardItemView = ((CardItemView) childAt);
            cardItemView.setTag(i+1);
            cardItemView.itemLayout.setOnClickListener(clickListener);
            cardViews.add(cardItemView);
        }
    }

    private void bindBottomButtons(){
        leftBtn = bottomView.findViewById(R.id.card_left_btn);
        rightBtn = bottomView.findViewById(R.id.card_right_btn);
        leftBtn.setOnClickListener(clickListener);
        rightBtn.setOnClickListener(clickListener);
    }

    private void recycleTopCard(){
        synchronized (lock) {
            // Usually nothing is queued, because computeScroll and every touch down call this.
            if(flyingCards.size() == 0){
                return;
            }
            CardItemView cardView = ((CardItemView) flyingCards.get(0));
            if(cardView.getLeft() == initialX){
                flyingCards.remove(0);
                return;
            }
            // Puts the card back at the start column, two steps down and at scale 0.84, which is
            // the third slot used by onLayout.
            cardView.offsetLeftAndRight(initialX - cardView.getLeft());
            cardView.offsetTopAndBottom(initialY - cardView.getTop() + yOffsetStep * 2);
            cardView.setScaleX(1f - SCALE_STEP * 2);
            cardView.setScaleY(1f - SCALE_STEP * 2);
            // Calling bringToFront from the last index down to 1 leaves index 1 on top and the
            // recycled card at index 0 beneath all of them.
            for(int i = cardViews.size()-1;i>0;i--){
                cardViews.get(i).bringToFront();
            }
            // The recycled card shows the item four past the current one: at currentIndex 2 it
            // binds item 6, or it is hidden when the list has no item 6.
            int indexNew = currentIndex+4;
            if(indexNew<foodItems.size()){
                cardView.bind(foodItems.get(indexNew));
            }else {
                cardView.setVisibility(INVISIBLE);
            }
            cardViews.remove(cardView);
            cardViews.add(cardView);
            flyingCards.remove(0);
            // currentIndex stops at the last item, and onIndexChanged still fires with the
            // unchanged value.
            if (currentIndex + 1 < foodItems.size()) {
                currentIndex++;
            }
            if(switchListener != null){
                switchListener.onIndexChanged(currentIndex);
            }
        }
    }

    private void updateStackScale(View changedView){
        int l = changedView.getLeft();
        int t = changedView.getTop();
        int movedX = Math.abs(l-initialX);
        int movedY = Math.abs(t-initialY);
        // Example: a 200 px horizontal drag gives fraction 0.5, so the second card gets scale 0.96
        // and sits 20 px down. The third card lags by 0.2 and gets 0.3, scale 0.864 and 68 px down
        // with the default 40 px step.
        float fraction = (movedX + movedY) / (float)DRAG_DISTANCE;//only for smooth scale
        float thirdCardFraction = fraction-0.2f;
        if (fraction > 1) {
            fraction = 1;
        }
        if(thirdCardFraction < 0){
            thirdCardFraction = 0;
        }else if(thirdCardFraction > 1){
            thirdCardFraction = 1;
        }
        applyStackOffset(changedView, fraction, 1);
        applyStackOffset(changedView, thirdCardFraction, 2);
    }

    // Moves the card pos places below changedView from its resting slot toward the slot above it.
    // Scale rises from 1 - 0.08·pos by up to 0.08, and the offset shrinks from pos steps to pos-1
    // steps.
    private void applyStackOffset(View changedView, float fraction, int pos) {
        int index = cardViews.indexOf(changedView);
        View nextView = cardViews.get(index + pos);
        float scaleStart = 1.0f - SCALE_STEP*pos;
        float scale = scaleStart + fraction * SCALE_STEP;
        float yOffsetStart = yOffsetStep*pos;
        float yOffsetEnd = yOffsetStep*(pos-1);
        float yOffset = yOffsetStart + fraction * (yOffsetEnd-yOffsetStart);
        // The offset call is relative, so the current top is subtracted first to place the card at
        // exactly initialY + yOffset.
        nextView.offsetTopAndBottom((int)yOffset - nextView.getTop()+initialY);
        nextView.setScaleX(scale);
        nextView.setScaleY(scale);
    }

    private Object lock = new Object();
    private void releaseCard(View releasedChild, float xvel, float yvel){
        int finalX = initialX;
        int finalY = initialY;
        int distanceX = releasedChild.getLeft() - initialX;
        int distanceY = releasedChild.getTop() - initialY;
        int direction = -1;
        // Zero becomes 1 so that the finalY division below cannot divide by zero.
        if(distanceX == 0) distanceX = 1;
        // Right is tested first, so a fast rightward fling wins even when the card sits left of
        // its start.
        if(xvel > FLING_VELOCITY || distanceX > FLING_DISTANCE){// 向右飞
            finalX = panelWidth;
            // finalY follows the slope of the drag past the edge: with initialX 0 and cardWidth
            // 600, a drag of 400 right and 100 down lands at initialY + 150.
            finalY =  initialY+distanceY*(cardWidth+initialX)/(distanceX);
            direction = SWIPE_RIGHT;
        }else if (xvel < -FLING_VELOCITY || distanceX < -FLING_DISTANCE) {// 左飞
            finalX = -cardWidth;
            finalY = initialY + distanceY * (cardWidth + initialX) / (-distanceX);
            direction = SWIPE_LEFT;
        }
        // Keeps the landing point between half a panel height above the top and the bottom of the
        // panel.
        if(finalY > panelHeight){
            finalY = panelHeight;
        }else if(finalY < -panelHeight/2){
            finalY = -panelHeight/2;
        }
        // A card that returns to its start is not queued, so recycleTopCard only handles cards
        // that flew off.
        if(finalX != initialX){
            flyingCards.add(releasedChild);
        }
        if (dragHelper.smoothSlideViewTo(releasedChild, finalX, finalY)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // Fires when the card is released, before it lands and before currentIndex advances.
        if(direction>=0&&switchListener != null){
            switchListener.onCardSwiped(currentIndex,direction);
        }
    }

    // 点击底部按钮时让顶部卡片自动飞出
    private void autoSwipe(int direction){
        synchronized (lock) {
            // Only the visible top card that is not already flying can be sent; finalY of initialY
            // + panelHeight moves it down as well as sideways.
            View releasedChild = cardViews.get(0);
            if (releasedChild.getVisibility()!=VISIBLE||flyingCards.contains(releasedChild)) {
                return;
            }
            int finalX = 0;
            if (direction == SWIPE_LEFT) {// 左飞
                finalX = -cardWidth;
            }else if(direction == SWIPE_RIGHT){
                finalX = panelWidth;
            }
            int finalY = initialY+panelHeight;
            if(finalX != 0){
                flyingCards.add(releasedChild);
                if (dragHelper.smoothSlideViewTo(releasedChild, finalX, finalY)) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
            if(direction>=0&&switchListener != null){
                switchListener.onCardSwiped(currentIndex,direction);
            }
        }
    }

    // Set by button clicks and cleared in computeScroll once the helper is idle; while it is true,
    // tryCaptureView refuses drags.
    private boolean isAnimating = false;



    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }else {
            synchronized (this) {
                // Recycling and re-enabling drags wait until the helper is idle, not
                // just until settling stops.
                if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                    recycleTopCard();
                    isAnimating = false;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
        boolean gestureResult = gestureDetector.onTouchEvent(ev);
        // On a down, any pending recycle finishes before a new drag starts, and the helper
        // processes the down itself so it can capture the touched card at once.
        if(ev.getActionMasked() == MotionEvent.ACTION_DOWN){
            recycleTopCard();
            dragHelper.processTouchEvent(ev);
        }
        // Interception needs both the helper's request and more than 5 px of scroll from the
        // detector, so taps still reach the card and button click listeners.
        return shouldIntercept&&gestureResult;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The view drag helper accumulates the movements and fires events if thresholds are crossed
        try {
            // Exceptions from the helper are printed and swallowed; returning true keeps this view
            // receiving the rest of the gesture.
            dragHelper.processTouchEvent(e);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The panel takes the sizes from the specs; panelWidth and panelHeight later set the
        // fly-off target and the limits for finalY.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), resolveSizeAndState(height, heightMeasureSpec, 0));
        panelWidth = getMeasuredWidth();
        panelHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = cardViews.size();
        View cardView = null;
        int ml;
        int mt;
        int mr;
        // By default, cards 0, 1 and 2 rest at 0, 40 and 80 px down with scales 1, 0.92 and 0.84.
        // Any layout pass puts every card back in its slot, including one being dragged.
        for (int i = 0; i < childCount; i++) {
            cardView = cardViews.get(i);
            // Children are placed in the panel's own coordinates, which start at 0.
            ml = 0;
            mt = 0;
            mr = r - l;
            cardView.layout(ml, mt, mr, mt+cardView.getMeasuredHeight());
            int yOffset = yOffsetStep*i;
            float scale = 1-SCALE_STEP*i;
            if(i>2){//第三张之后的卡片与第三张位置和缩放相同
                yOffset = yOffsetStep*2;
                scale = 1 - SCALE_STEP*2;
            }
            cardView.offsetTopAndBottom(yOffset);
            cardView.setScaleX(scale);
            cardView.setScaleY(scale);
        }
        if(bottomView != null){
            mt = cardViews.get(0).getMeasuredHeight() + bottomMarginTop;
            bottomView.layout(0, mt, r - l, mt+bottomView.getMeasuredHeight());
        }
        // Both start values come out as 0 because the top card is laid at the origin with no
        // offset; reading cardViews.get(0) needs at least one card child.
        initialX = cardViews.get(0).getLeft();
        initialY = cardViews.get(0).getTop();
        cardWidth = cardViews.get(0).getMeasuredWidth();
    }

    // MEASURED_STATE_TOO_SMALL is set when AT_MOST is smaller than the wanted size. Only
    // the state bits of the child state are kept. onMeasure passes the spec's own size, so that
    // flag never gets set there.
    public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }

    class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) + Math.abs(distanceX) > 5;
        }
    }

    private List<FoodItem> foodItems = new ArrayList<>();
    // The caller's list is kept rather than copied, so appendData later adds to it. Card i binds
    // item i, so the list needs at least as many items as there are cards.
    public void setData(List<FoodItem> foodItem){
        foodItems = foodItem;
        currentIndex = 0;
        for(int i=0,size = cardViews.size();i<size;i++){
            CardItemView cardItemView = cardViews.get(i);
            cardItemView.bind(foodItems.get(i));
            cardItemView.setVisibility(View.VISIBLE);
        }
        if(switchListener != null){
            switchListener.onIndexChanged(0);
        }
    }

    private int currentIndex = 0;

    public void appendData(List<FoodItem> foodItem){
        foodItems.addAll(foodItem);
        // Rebinds every card from currentIndex onward and shows them, so items up to currentIndex
        // plus the card count minus one must exist.
        int index = currentIndex;
        for(int i=0,size = cardViews.size();i<size;i++){
            CardItemView cardItemView = cardViews.get(i);
            cardItemView.setVisibility(View.VISIBLE);
            cardItemView.bind(foodItems.get(index++));
        }
    }

    private class CardDragCallback extends ViewDragHelper.Callback {

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // indexOf + 2 > size is true only for the last card in cardViews, which has no card
            // below it to scale.
            if(cardViews.indexOf(changedView)+2>cardViews.size()){
                return;
            }
            updateStackScale(changedView);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // non-zero so the card can be dragged
            return 256;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A card counts as the top one only when its scale is above 0.92, which rejects the
            // resting second card; no data, a hidden card or the button bar also blocks capture.
            if(child == bottomView || foodItems == null ||foodItems.size() == 0||child.getVisibility()!=VISIBLE||child.getScaleX() <=0.92f ){
                return false;
            }
            if(isAnimating){
                return false;
            }
            // only capture the top one
            return cardViews.indexOf(child) <= 0;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            releaseCard(releasedChild,xvel,yvel);
        }
    }

    public void setCardSwitchListener(CardSwitchListener l){
        switchListener = l;
    }

    // For each swipe, onCardSwiped comes at release and onIndexChanged after the flown card is
    // recycled; onItemClick comes from a tap on the top card.
    public interface CardSwitchListener{
        public void onCardSwiped(int index,int orientation);//卡片切换动画执行时回调
        public void onIndexChanged(int index);//卡片切换时回调
        public void onItemClick(View cardView, int index);//卡片item点击回调
    }
}
