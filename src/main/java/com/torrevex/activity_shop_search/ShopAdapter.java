/*
 * Shows shop search results as cards with title, prices, sales, coupon and image. A tapped card
 * becomes a coupon page URL, which is passed to a listener together with the item title. The
 * owning view fills the list through setShops, appendShops and clearShops, and each of these
 * refreshes the whole adapter. Rows carry their position as a view tag, so the single click
 * handler can find their item.
 */
package com.torrevex.activity_shop_search;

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

public class ShopAdapter extends SuperRefreshLayout.LoadMoreAdapter implements View.OnClickListener {

    private Context mContext;
    private ItemClickListener clickListener = null;
    List<ShopBean> shops = new ArrayList<>();

    public ShopAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setShops(List<ShopBean> datas) {
        // Keeps the caller's list itself rather than a copy, so later appendShops and clearShops
        // calls change that same list.
        shops = datas;
        notifyDataSetChanged();
    }

    public void appendShops(List<ShopBean> datas) {
        shops.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearShops() {
        shops.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_menu_shop_search_layout, parent, false);
        v.setOnClickListener(this);

        return new RecyclerHolder(v, mContext) {
        };
    }

    @Override
    public void bindItem(RecyclerHolder holder, int position) {
        ShopBean shopBean = shops.get(position);
        holder.itemView.setTag(position);
        // The coupon value is cut to a whole number before it is subtracted. For example, coupon
        // "5.5" and price "29.9" give couponPrice 5 and endPrice 24.9, shown as "24.90元" and
        // "抢5元券". Price strings that can't be parsed throw from Float.parseFloat.
        int couponPrice = (int) Float.parseFloat(shopBean.getCoupon_price());
        float endPrice = Float.parseFloat(shopBean.getGoods_price()) - couponPrice;
        String imageUrl = shopBean.getGoods_pic();
        // Any image address not starting with "http", such as one beginning with "//", gets
        // "https:" put in front.
        if (!imageUrl.startsWith("http")) {
            imageUrl = "https:" + imageUrl;
        }
        holder.setText(R.id.ShopTitleTv, shopBean.getGoods_title())
                .setText(R.id.ShopPriceTv, "现价：" + shopBean.getGoods_price() + "元")
                .setText(R.id.ShopSaleTv, "已抢：" + shopBean.getGoods_sales())
                .setText(R.id.ShopEndPriceTv, String.format("%.2f", endPrice) + "元")
                .setText(R.id.ShopYouhuiTv, "抢" + couponPrice + "元券")
                .setImage(R.id.ShopImgIv, imageUrl);
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            ShopBean shopBean = shops.get(Integer.parseInt(v.getTag().toString()));
            String couponUrl = buildCouponUrl(shopBean.getCoupon_id(), shopBean.getGoods_id(), "YOUR_ALIMAMA_PID");
            clickListener.onItemClick(v, couponUrl, shopBean.getGoods_title());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, String couponUrl, String goodsTitle);
    }

    /**
     * Builds a query with activityId, itemId and pid parameters; the values are appended exactly
     * as given, with no URL encoding.
     */
    private String buildCouponUrl(String coupon_id, String goods_id, String alimm_pid) {
        StringBuilder builder = new StringBuilder("https://");
        return builder.append("uland.taobao.com/coupon/edetail?activityId=")
                .append(coupon_id).append("&itemId=")
                .append(goods_id).append("&pid=")
                .append(alimm_pid).toString();
    }
}
