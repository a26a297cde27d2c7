/*
 * Declares one static property object per FoodItem column, plus a lookup from a column name back
 * to that same static instance. The container uses these properties, through MQ, as ContentValues
 * keys, and uses id for its primary condition. The fourteen properties, in this order, match the
 * container's columnMap and its binding order.
 */
package com.torrevex.bean;

import com.raizlabs.android.dbflow.e.a_2;
import com.raizlabs.android.dbflow.f.b.a.f_2;
import com.raizlabs.android.dbflow.f.b.a.h;
import com.raizlabs.android.dbflow.f.b.a.j;
import com.raizlabs.android.dbflow.f.c_2;

public final class FoodItem_Table {

    /**
     * Converts a column name into the property it has
     */
    public static final a_2.a_3 PROPERTY_CONVERTER
            = new a_2.a_3() {
        // Delegates to getProperty, so an unknown name throws IllegalArgumentException here too
        // rather than returning null.
        @Override
        public f_2 fromName(String columnName) {
            return getProperty(columnName);
        }
    };

    public static final j<Long> id = new j<>(FoodItem.class, "id");

    public static final j<String> title = new j<>(FoodItem.class, "title");

    public static final j<String> imgUrl = new j<>(FoodItem.class, "imgUrl");

    /**
     * calorie and randomvalue use h instead of j; they are the two columns the container registers
     * as int.
     */
    public static final h calorie = new h(FoodItem.class, "calorie");

    public static final j<String> foods = new j<>(FoodItem.class, "foods");

    public static final j<String> step = new j<>(FoodItem.class, "step");

    public static final j<String> tips = new j<>(FoodItem.class, "tips");

    public static final j<String> knowledge = new j<>(FoodItem.class, "knowledge");

    public static final j<String> type = new j<>(FoodItem.class, "type");

    public static final j<String> islike = new j<>(FoodItem.class, "islike");

    public static final j<Long> updatetime = new j<>(FoodItem.class, "updatetime");

    public static final j<String> pageurl = new j<>(FoodItem.class, "pageurl");

    public static final j<String> islook = new j<>(FoodItem.class, "islook");

    public static final h randomvalue = new h(FoodItem.class, "randomvalue");

    /**
     * Builds a new array on every call, ordered id first and then the thirteen columns in the
     * container's binding order.
     */
    public static final f_2[] getAllColumnProperties() {
        return new f_2[]{id, title, imgUrl, calorie, foods, step, tips, knowledge, type, islike, updatetime, pageurl, islook, randomvalue};
    }

    /**
     * Switches on c_2.co(columnName), so a name resolves only when that result equals one of these
     * backtick-quoted forms exactly, case included. Any other result, such as a column from
     * another table, throws instead of returning a value.
     */
    public static com.raizlabs.android.dbflow.f.b.a.a_2 getProperty(String columnName) {
        switch (c_2.co(columnName)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`imgUrl`":
                return imgUrl;
            case "`calorie`":
                return calorie;
            case "`foods`":
                return foods;
            case "`step`":
                return step;
            case "`tips`":
                return tips;
            case "`knowledge`":
                return knowledge;
            case "`type`":
                return type;
            case "`islike`":
                return islike;
            case "`updatetime`":
                return updatetime;
            case "`pageurl`":
                return pageurl;
            case "`islook`":
                return islook;
            case "`randomvalue`":
                return randomvalue;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
