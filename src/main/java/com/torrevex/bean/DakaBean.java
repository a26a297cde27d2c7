/*
 * Room entity holding one row of int counters, a weight and a date_time string, each in its own
 * column. The private id is generated by Room on insert when it is 0, and is read and written
 * through getId and setId.
 */
package com.torrevex.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class DakaBean implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo
    public int weight;
    @ColumnInfo
    public int zaoqi;
    @ColumnInfo
    public int zaodian;
    @ColumnInfo
    public int heshui;
    @ColumnInfo
    public int zhanli;
    @ColumnInfo
    public int yundong;
    @ColumnInfo
    public int lingshi;
    @ColumnInfo
    public int noeat;
    @ColumnInfo
    public String date_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
