/*
 * Builds one food card for the swipe deck. The constructor chain inflates item_today_card into
 * this LinearLayout and looks up the image and text views, and bind fills them from a FoodItem.
 * itemLayout is public so that the panel holding the cards can attach its click listener to it.
 */
package com.torrevex.widget.slidecard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.a.a.j;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.torrevex.R;
import com.torrevex.bean.FoodItem;

/**
 * Description: 一个 Card Item, View 组件
 */
@SuppressLint("NewApi")
public class CardItemView extends LinearLayout {

    private ImageView imageView;
    private TextView extraTv;
    private TextView nameTv;
    private TextView calorieTv;
    public LinearLayout itemLayout;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout, so the findViewById calls below
        // search it.
        inflate(context, R.layout.item_today_card, this);
        mContext = context;
        itemLayout = ((LinearLayout) findViewById(R.id.CardItemLayout));
        imageView = (ImageView) findViewById(R.id.card_image_view);
        nameTv = (TextView) findViewById(R.id.card_user_name);
        calorieTv = (TextView) findViewById(R.id.card_calorie);
    }

    private Context mContext;
    public void bind(FoodItem item){
        nameTv.setText(item.getTitle());
        // The calorie value gets the 千卡 unit appended. The image is loaded at its original size
        // and passed through bitmapTransform with j.
        calorieTv.setText(item.getCalorie()+"千卡");
        Glide.with(mContext)
                .load(item.getImgUrl())
                .bitmapTransform(new j(mContext,10,0, j.a_2.ALL))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(imageView);
    }
}
