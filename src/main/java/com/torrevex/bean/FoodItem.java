/*
 * Holds one recipe as a database model whose fields are the table's columns. Only id is public and
 * has no getter or setter; every other field is private and is reached through its getter and
 * setter pair. Title, picture address, ingredients, steps, tips and knowledge are plain strings,
 * and calorie and randomvalue are ints.
 */
package com.torrevex.bean;

import com.raizlabs.android.dbflow.g.BaseModel;

/**
 * A recipe, one row of the `FoodItem` table in the database that DatabaseConfig names.
 * FoodItem_Adapter binds and loads it; islike and islook hold "true" or "false".
 */
public class FoodItem extends BaseModel {

    /**
     * A boxed Long, so it can be null, unlike a primitive column.
     */
    public Long id;
    private String title;
    private String imgUrl;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int calorie;
    private String foods;
    private String step;
    private String tips;
    private String knowledge;
    private String type;
    /**
     * Kept as a string rather than a boolean, so any code that compares it must match the text
     * exactly; null is also possible.
     */
    private String islike;
    /**
     * Boxed, so a record that never got an update time reads null rather than 0.
     */
    private Long updatetime;
    private String pageurl;
    private String islook;
    /**
     * A primitive int like calorie, so a fresh object reads 0 here.
     */
    private int randomvalue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public String getFoods() {
        return foods;
    }

    public void setFoods(String foods) {
        this.foods = foods;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public String getPageurl() {
        return pageurl;
    }

    public void setPageurl(String pageurl) {
        this.pageurl = pageurl;
    }

    public String getIslook() {
        return islook;
    }

    public void setIslook(String islook) {
        this.islook = islook;
    }

    public int getRandomvalue() {
        return randomvalue;
    }

    public void setRandomvalue(int randomvalue) {
        this.randomvalue = randomvalue;
    }
}
