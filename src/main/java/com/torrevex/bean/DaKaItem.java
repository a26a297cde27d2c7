package com.torrevex.bean;

/**
 * Daily check-in counters, all starting at 0, for the day held in dateTime.
 */
public class DaKaItem {
    public int zhaoqi = 0; // 早起
    public int zaodian = 0; //早点
    public int hehui = 0; //喝水
    public int zhanli = 0;
    public int yundong = 0;//运动
    public int lingshi = 0;//零食
    public int noeat = 0;
    public String dateTime;//当天时间
}
