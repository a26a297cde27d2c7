/*
 * Keeps DakaBean records in the DAO from DakaDatabase and mirrors them to a serialized backup file
 * on external storage. Each insert or update is followed by writing every row to that file.
 * restoreIfEmpty reads the file back and inserts it when the database has no rows. Reading the
 * file passes each class name through isBackupClass before any object is built. Both file methods
 * need external storage to be mounted; otherwise they return false or null without touching the
 * file.
 */
package com.torrevex.model;

import android.content.Context;
import android.os.Environment;

import com.torrevex.bean.DakaBean;
import com.torrevex.dakadb.DakaDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DakaStorage {


    /**
     * Used only to fetch the DakaDatabase instance on each call.
     */
    private Context mContext;

    public DakaStorage(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Acts only when the DAO returns null or an empty list, and inserts only a non-empty backup.
     * readBackup returns null on any failure, so a missing or rejected file leaves the database
     * empty.
     */
    public void restoreIfEmpty() {
        List<DakaBean> dakas = DakaDatabase.getInstance(mContext).getDakaDao().getAllDakas();
        if (dakas == null || dakas.size() == 0) {
            List<DakaBean> backups = (List<DakaBean>) readBackup();
            if (backups != null && backups.size() > 0) {
                DakaDatabase.getInstance(mContext).getDakaDao().insertAll(backups);
            }
        }
    }

    public List<DakaBean> getAllDakas() {
        return DakaDatabase.getInstance(mContext).getDakaDao().getAllDakas();
    }

    public void saveDaka(DakaBean daka) {
        DakaDatabase.getInstance(mContext).getDakaDao().insert(daka);
        // The row is inserted before the full list is read back, so the backup includes the new
        // record. The result of writeBackup is ignored here.
        writeBackup(DakaDatabase.getInstance(mContext).getDakaDao().getAllDakas());
    }

    public void updateDaka(DakaBean daka) {
        DakaDatabase.getInstance(mContext).getDakaDao().update(daka);
        writeBackup(DakaDatabase.getInstance(mContext).getDakaDao().getAllDakas());
    }

    public DakaBean findDaka(String date) {
        return DakaDatabase.getInstance(mContext).getDakaDao().findByDate(date);
    }

    /**
     * Returns true only when storage is mounted and no IOException was thrown while writing.
     * FileOutputStream without append mode truncates the file, so each call replaces the previous
     * backup.
     */
    public boolean writeBackup(Object someobject) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ObjectOutputStream output = null;
            File sdcard = Environment.getExternalStorageDirectory();
            File file = new File(sdcard, "android_system");
            OutputStream fileOut = null;
            try {
                fileOut = new FileOutputStream(file);
                output = new ObjectOutputStream(fileOut);
                output.writeObject(someobject);
                output.flush();

            } catch (IOException e) {
                e.printStackTrace();
                return false;

            } finally {
                try {
                    if (fileOut != null) {
                        fileOut.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

            return true;
        }
        return false;
    }

    /**
     * Returns the deserialized object, or null when storage is unmounted, the file cannot be
     * opened, a class is rejected, or the stream fails.
     */
    public Object readBackup() {

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ObjectInputStream input = null;
            File sdcard = Environment.getExternalStorageDirectory();
            File file = new File(sdcard, "android_system");
            InputStream fileIn = null;
            try {
                fileIn = new FileInputStream(file);
                input = new ObjectInputStream(fileIn) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        // InvalidClassException is an IOException, so a rejected name ends in the
                        // catch below and the method returns null instead of a partial object.
                        if (!isBackupClass(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "unexpected class in backup");
                        }
                        return super.resolveClass(desc);
                    }
                };
                return input.readObject();

            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileIn != null) {
                        fileIn.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }
            return null;
        }
        return null;
    }

    /**
     * Three kinds of name pass: ArrayList itself, classes directly in DakaBean's package, and
     * classes directly in java.lang.
     */
    private static boolean isBackupClass(String name) {
        // With DakaBean in com.torrevex.bean this yields "com.torrevex.bean.", with the
        // trailing dot.
        String beanPackage = DakaBean.class.getName().substring(0, DakaBean.class.getName().lastIndexOf('.') + 1);
        if (name.equals(ArrayList.class.getName())) {
            return true;
        }
        // Only classes directly in that package pass: "com.torrevex.bean.DakaBean" does,
        // "com.torrevex.bean.sub.X" does not.
        if (name.startsWith(beanPackage) && name.indexOf('.', beanPackage.length()) < 0) {
            return true;
        }
        // For example, "java.lang.Integer" passes and "java.lang.reflect.Field" does not. Array
        // names such as "[Ljava.lang.String;" match none of the three tests and are rejected.
        return name.startsWith("java.lang.") && name.indexOf('.', "java.lang.".length()) < 0;
    }
}
