package com.torrevex.bean;

/**
 * One product of the coupon API, with its coupon. Prices are numeric strings; goods_pic may be
 * protocol-relative ("//host/a.jpg").
 */
public class ShopBean {
    private String goods_id;
    private String goods_title;
    private String goods_pic;
    private String goods_price;
    private String goods_sales;
    private String coupon_id;
    private String coupon_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }
}
