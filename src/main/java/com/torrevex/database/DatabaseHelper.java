package com.torrevex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.torrevex.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper {
    /**
     * 应用包名
     */
    public final static String PACKAGE_NAME = "com.torrevex";
    /**
     * 数据库名
     */
    public final static String DB_NAME = "allfoods.db";

    /**
     * 数据库存放目录，此处为/data/data/应用包名
     */
    public final static String DB_DIR = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;


    private SQLiteDatabase database;
    private Context context;
    private final int BUFFER_SIZE = 400000;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /**
     * 数据库文件不存在时从raw资源复制，然后打开
     */
    public void open() {
        String dbfile = DB_DIR + "/"+ DB_NAME;
        database = openOrCopyDatabase(dbfile);
    }


    /**
     * Copies the bundled raw database only when the file is missing, so an existing file and
     * anything written to it is kept. If the copy or open throws an IOException, a partly written
     * file is deleted, so the next open copies again, and this returns null, which open() stores.
     */
    private SQLiteDatabase openOrCopyDatabase(String dbfile) {
        SQLiteDatabase tmpDatabase = null;
        try {
            if (!(new File(dbfile).exists())) {

                // Both streams are closed however the copy ends.
                try (InputStream is = context.getResources().openRawResource(
                        R.raw.allfoods); // 欲导入的数据库
                     FileOutputStream fos = new FileOutputStream(dbfile)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                // Stops at end of stream, when read returns -1, and also on a zero-length read.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                }
            }
            tmpDatabase = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
            new File(dbfile).delete();
        }
        return tmpDatabase;
    }


    /**
     * Closes the database that open() produced; after a failed open there is none to close.
     */
    public void close() {
        if (database != null) database.close();
    }

}
