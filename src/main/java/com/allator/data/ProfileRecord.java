/*
 * Builds the profile menu as one ProfileRecord per ProfileRecordType, in the enum's declaration
 * order, and keeps the latest list in a static field. Each record pairs a type, whose title comes
 * from a string resource, with an optional data string. createMenu fills data only for the invite
 * entry, using the friend bonus from ServiceData. addNotificationsData later writes counts into
 * matching records.
 */
package com.allator.data;

import android.content.Context;

import com.allator.Utils;
import com.allator.data.beans.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class ProfileRecord {
    /**
     * Replaced on each createMenu call and null until the first call, so getRecordList returns
     * null before then.
     */
    private static List<ProfileRecord> recordList;

    private ProfileRecordType recordType;
    private String data;

    public static List<ProfileRecord> createMenu(Context context, ServiceData serviceData, int countUnviewedActions, int countUnviewedNotices) {
        recordList = new ArrayList<>();

        for (ProfileRecordType record : ProfileRecordType.values()) {
            ProfileRecord profileRecord = new ProfileRecord(record);

            // Parsed inside the loop, so the bonus is read once per enum value; null or
            // non-numeric text leaves 0.
            int balls = 0;
            try {
                balls = Integer.parseInt(serviceData.getBonusFriend());
            } catch (Exception e) {
                // a missing or non-numeric bonus keeps the count at 0
            }

            // Example: a bonus of "50" gives "+50 " followed by Utils.getBalls(context, 50), while
            // null or "0" gives an empty string. Text like "abc" still passes this check, with
            // balls left at 0.
            String strBalls = (serviceData.getBonusFriend() != null &&
                !serviceData.getBonusFriend().equals("0")) ?
                    String.format("+%s %s", serviceData.getBonusFriend(), Utils.getBalls(context, balls)) : "";

            switch (record) {
                case Presents:
                    break;
                case Bonuses:
                    break;
                case Notifications:
                    break;
                case Notices:
                    break;
                case Favorites:
                    break;
                case Feedback:
                    break;
                case Invites:
                    profileRecord.setData(strBalls);
                    break;
            }
            recordList.add(profileRecord);
        }
        return recordList;
    }

    /**
     * Stores count as text in every record of the given type; a null count becomes the string
     * "null".
     */
    public static void addNotificationsData(List<ProfileRecord> records, Integer count, ProfileRecordType recordType) {
        for (ProfileRecord record : records)
            if (record.getRecordType() == recordType) record.setData(count + "");
    }

    public static List<ProfileRecord> getRecordList() {
        return recordList;
    }

    private ProfileRecord(ProfileRecordType recordType) {
        this.recordType = recordType;
    }

    public String getTitle(Context context) {
        return context.getString(recordType.getStringId());
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ProfileRecordType getRecordType() {
        return recordType;
    }
}
