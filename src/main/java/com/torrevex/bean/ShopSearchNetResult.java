package com.torrevex.bean;

import java.util.List;

/**
 * Answer of the coupon API's product list and keyword search: {er_code, data: {list: [...]}}.
 * er_code 10000 means success.
 */
public class ShopSearchNetResult {
    private int er_code;
    private DataBean data;

    public int getEr_code() {
        return er_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ShopBean> list;

        public List<ShopBean> getList() {
            return list;
        }
    }
}
