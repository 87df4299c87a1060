/*
 * Holds the account and profile of the device's user as a row of user_info, one row per device id;
 * unlike the dictionary beans it does not implement Storable and its key is a String. Fields
 * without DatabaseField ride along in memory only. The public static fields are a second copy of a
 * few session values, and nothing in this class copies between them and the instance fields, so a
 * change to one does not reach the other.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

/**
 * The user of this install. Kept in the preferences (as JSON) and in the user_info table, keyed
 * by the device id. The static fields hold the current session for quick access; they are not
 * part of the stored record.
 */
@DatabaseTable(tableName = "user_info")
public class UserInfo {

    /**
     * Static fields hold one value per process and start as null or 0 again after the process
     * restarts, whatever the table holds.
     */
    public static String AUTH_KEY;
    public static String APP_ID;
    public static String AVA;
    public static String DEVICE_ID;
    public static int GUEST_ID;
    /**
     * A long, like the msisdn column, so numbers past the int range fit.
     */
    public static long MSISDN;
    public static int USER_ID;

    /**
     * The device id is the primary key, supplied by the caller and never generated, so saving a
     * second record with the same device id addresses the same row.
     */
    @DatabaseField(id = true)
    private String deviceId;
    @DatabaseField
    private String authKey;
    /**
     * Plain int columns cannot be null, so an id that was never set reads back as 0.
     */
    @DatabaseField
    private int userId;
    @DatabaseField
    private int guestId;
    @DatabaseField
    private long msisdn;
    @DatabaseField
    private String password;
    @DatabaseField
    private String fullname;
    @DatabaseField
    private String email;
    @DatabaseField
    private String emailNew;
    /**
     * An int, so unlike mailingConfirm below it cannot tell "not chosen" apart from 0.
     */
    @DatabaseField
    private int emailConfirm;
    /**
     * null while the user has not chosen; 1 or 0 otherwise.
     */
    @DatabaseField
    private Integer mailingConfirm;
    @DatabaseField
    private int employee;
    /**
     * 0 while not set.
     */
    @DatabaseField
    private int gender;
    /**
     * The only nullable column besides the Strings and mailingConfirm; the int columns always hold
     * a number.
     */
    @DatabaseField
    private Date birthday;
    @DatabaseField
    private int balance;
    @DatabaseField
    private int bonusNew;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private int vtype;
    @DatabaseField
    private int registered;
    /**
     * A stored column, so once saved as true it reads back true from the table until it is set to
     * false and saved again.
     */
    @DatabaseField
    private boolean justAuthorized;
    @DatabaseField
    private String appid;
    @DatabaseField
    private String address;
    @DatabaseField
    private String city;
    /**
     * Only this id is stored; userStatus, the full object, is not a column, so after a load from
     * the table the id is filled and userStatus is null.
     */
    @DatabaseField
    private int userStatusId;

    /**
     * Not columns: children and manager have their own tables, the statuses come with the account.
     */
    private UserStatusFull userStatus;
    /**
     * statusList, children and manager are null after construction and after a table load; only
     * their setters fill them.
     */
    private List<UserStatusFull> statusList;
    private List<Child> children;
    private Manager manager;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGuestId() {
        return guestId;
    }

    public void setGuestId(int guestId) {
        this.guestId = guestId;
    }

    public long getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(long msisdn) {
        this.msisdn = msisdn;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailNew() {
        return emailNew;
    }

    public void setEmailNew(String emailNew) {
        this.emailNew = emailNew;
    }

    public int getEmailConfirm() {
        return emailConfirm;
    }

    public void setEmailConfirm(int emailConfirm) {
        this.emailConfirm = emailConfirm;
    }

    /**
     * Returns the boxed value; unboxing a null into an int throws NullPointerException.
     */
    public Integer getMailingConfirm() {
        return mailingConfirm;
    }

    public void setMailingConfirm(Integer mailingConfirm) {
        this.mailingConfirm = mailingConfirm;
    }

    public int getEmployee() {
        return employee;
    }

    public void setEmployee(int employee) {
        this.employee = employee;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBonusNew() {
        return bonusNew;
    }

    public void setBonusNew(int bonusNew) {
        this.bonusNew = bonusNew;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public boolean getJustAuthorized() {
        return justAuthorized;
    }

    public void setJustAuthorized(boolean justAuthorized) {
        this.justAuthorized = justAuthorized;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getUserStatusId() {
        return userStatusId;
    }

    public void setUserStatusId(int userStatusId) {
        this.userStatusId = userStatusId;
    }

    public UserStatusFull getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatusFull userStatus) {
        this.userStatus = userStatus;
    }

    public List<UserStatusFull> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<UserStatusFull> statusList) {
        this.statusList = statusList;
    }

    public List<Child> getChildren() {
        return children;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public Manager getManager() {
        return manager;
    }

    public void setManager(Manager manager) {
        this.manager = manager;
    }
}
