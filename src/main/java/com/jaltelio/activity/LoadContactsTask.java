/*
 * Reads phone contacts on a worker thread into the activity's contacts list. Each contact is
 * marked selected when a saved customer with the same name already lists that number. The list is
 * then sorted by pinyin name. An exception posts 1001 to the activity's handler; onPostExecute
 * runs in either case and posts 1000 so the adapter is built on the main thread.
 */
package com.jaltelio.activity;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.beans.ImportData;
import com.jaltelio.util.PinyinUtils;

import java.util.Collections;
import java.util.List;

class LoadContactsTask extends AsyncTask {
    final ImportContactActivity activity;

    LoadContactsTask(ImportContactActivity importContactActivity) {
        activity = importContactActivity;
    }

    /**
     * Runs on the worker thread and appends to activity.contacts directly, so the UI should not
     * bind the list before the 1000 message arrives.
     */
    protected Void loadContacts(Void... params) {
        PackageManager packageManager = activity.getPackageManager();
        packageManager.checkPermission("android.permission.READ_CONTACTS", "com.jaltelio.qdjournal");
        try {
            Log.d("lllllll", packageManager.getPackageInfo("com.jaltelio.qdjournal", 4096).requestedPermissions + " ");
            // The column positions in this projection drive the getString indexes below: 0 is
            // display_name and 1 is data1, the number for a Phone row.
            String[] projection = new String[]{"display_name", "data1", "photo_id", "contact_id"};
            Cursor cursor = activity.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "display_name");
            if (cursor != null) {
                try {
                while (cursor.moveToNext()) {
                    String phone = cursor.getString(1);
                    String name = cursor.getString(0);
                    // 查找同名的已有客户
                    List customers = QiDianApplication.dbUtils.findAll(
                            com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class).where("name",
                                    "=", name));
                    ImportData importData = new ImportData();
                    // Only the first customer returned is checked; its phone field holds numbers
                    // joined by dashes, e.g. a stored a-b splits into a and b.
                    if (customers.size() != 0) {
                        String[] phones = ((KeHuXiangQingEntity) customers.get(0)).getPhone().split("-");
                        int i = 0;
                        // The loop stops at the first stored number equal to this contact's phone
                        // and marks it selected; if none match, the last pass leaves it unselected
                        // with the same name and phone.
                        while (i < phones.length) {
                            if (phone.equals(phones[i])) {
                            	importData.setName(name);
                            	importData.setPhone(phone);
                            	// sortBetter holds the upper-cased first character of the name's
                            	// pinyin, e.g. a pinyin of zhang gives Z.
                            	importData.setSortBetter(Character.toUpperCase(PinyinUtils.toPinyin(name).charAt(0)));
                        		importData.setIsSelected(true);
                                break;
                            } else {
                                importData.setName(name);
                                importData.setSortBetter(Character.toUpperCase(PinyinUtils.toPinyin(name).charAt(0)));
                                importData.setPhone(phone);
                                importData.setIsSelected(false);
                                i++;
                            }
                        }
                    } else {
                        importData.setName(name);
                        importData.setSortBetter(Character.toUpperCase(PinyinUtils.toPinyin(name).charAt(0)));
                        importData.setPhone(phone);
                        importData.setIsSelected(false);
                    }
                    activity.contacts.add(importData);
                }
                } finally {
                    // The cursor is closed in finally so an error inside the loop does not leave
                    // it open.
                    cursor.close();
                }
            }
            if (activity.contacts.size() > 0) {
                Collections.sort(activity.contacts, new ContactNameComparator(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Loading stops at the first exception, so contacts already added stay in the list.
            activity.handler.sendEmptyMessage(1001);
        }
        return null;
    }

    protected void onLoaded(Void result) {
        super.onPostExecute(result);
        activity.handler.sendEmptyMessage(1000);
    }

    /**
     * The raw AsyncTask signature forwards to the typed methods below. execute() hands in an
     * Object[], so the parameters are not passed on.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return loadContacts();
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoaded((Void) result);
    }
}
