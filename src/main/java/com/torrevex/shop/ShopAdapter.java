/*
 * Feeds the product list. bindItem fills each card from a ShopBean and tags its view with the
 * position. The shared click handler reads that tag back to pick the bean, builds a coupon link
 * and passes it to the listener. ShopView replaces, appends to or clears the list, and each change
 * is followed by a full notifyDataSetChanged.
 */
package com.torrevex.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrevex.R;
import com.torrevex.bean.ShopBean;
import com.torrevex.widget.SuperRefreshLayout;
import com.torrevex.widget.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends SuperRefreshLayout.LoadMoreAdapter implements View.OnClickListener{
    private Context mContext;
    List<ShopBean> shops = new ArrayList<>();
    private ItemClickListener itemClickListener = null;

    public interface ItemClickListener {
        void onItemClick(View view, String URL, String itemTitle);
    }

    public ShopAdapter(Context context) {
        mContext = context;

    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the given list object itself, so later addShops and clearShops calls change that same
     * list.
     */
    public void setShops(List<ShopBean> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    public void addShops(List<ShopBean> shops) {
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }

    public void clearShops() {
        this.shops.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_shop_layout,
                parent, false);
        view.setOnClickListener(this);
        return new RecyclerHolder(view, mContext) {};
    }

    @Override
    public void bindItem(RecyclerHolder holder, int position) {
        ShopBean shop = shops.get(position);
        holder.itemView.setTag(position);
        // The coupon value is cut to a whole number before subtracting. For example, a price of
        // "39.9" with a coupon of "10.5" gives 10 off and a final price shown as "29.90". A
        // non-numeric string makes parseFloat throw.
        int couponPrice = (int) Float.parseFloat(shop.getCoupon_price());
        float endPrice = Float.parseFloat(shop.getGoods_price()) - couponPrice;
        String imgUrl = shop.getGoods_pic();
        // Links with no scheme, such as "//img/x.jpg", get "https:" prepended.
        if (!imgUrl.startsWith("http")) {
            imgUrl = "https:" + imgUrl;
        }
        holder.setText(R.id.ShopTitleTv, shop.getGoods_title());
        holder.setText(R.id.ShopPriceTv, "现价:" + shop.getGoods_price()+"元");
        holder.setText(R.id.ShopSaleTv, "已抢:" + shop.getGoods_sales());
        holder.setText(R.id.ShopEndPriceTv, String.format("%.2f",endPrice)+"元");
        holder.setText(R.id.ShopYouhuiTv, "抢"+couponPrice+"元券");
        holder.setImage(R.id.ShopImgIv, imgUrl);
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag set in bindItem is the position at bind time; clicks do nothing while no
            // listener is set.
            ShopBean shopBean = shops.get(Integer.parseInt(v.getTag().toString()));
            String couponUrl = buildCouponUrl(shopBean.getCoupon_id(), shopBean.getGoods_id(),
                    "YOUR_TAOBAO_PID");
            itemClickListener.onItemClick(v, couponUrl, shopBean.getGoods_title());
        }
    }

    private String buildCouponUrl(String couponId,String itemId, String pid) {
        return "https://uland.taobao.com/coupon/edetail?activityId="+couponId+"&itemId="+itemId+
                "&pid="+pid;
    }
}
