package com.torrevex.dakadb;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.torrevex.bean.DakaBean;

import java.util.List;

/**
 * Room DAO for the daily check-in records.
 * This is where you put your SQL queries to interact with your database.
 */
@Dao
public interface DakaDao {

    /**
     * date_time is compared as text, so rows come out in date order only if the date strings sort
     * that way.
     */
    @Query("select * from DakaBean order by date_time ASC")
    List<DakaBean> getAllDakas();


    @Insert
    void insertAll(List<DakaBean> dakas);

    @Insert
    void insert(DakaBean bean);

    @Update
    void update(DakaBean bean);


    /**
     * Returns null when no row matches.
     */
    @Query("select * from DakaBean where date_time = :date_time")
    DakaBean findByDate(String date_time);

    @Query("DELETE FROM DakaBean")
    void deleteAll();
}
