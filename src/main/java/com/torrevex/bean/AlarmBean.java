package com.torrevex.bean;

/**
 * One daily reminder: the id is also its PendingIntent request code, date is the epoch millis
 * whose time of day the alarm fires at.
 */
public class AlarmBean {
    private int id;
    private String title;
    private String content;
    private long date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
