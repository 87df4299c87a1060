/*
 * Creates and migrates the app's local SQLite schema through ORMLite, with one table per persisted
 * bean class. A new database gets every table from onCreate, built from the current entity
 * mappings. An existing database is brought forward by onUpgrade, which runs a chain of private
 * upd_NN steps; most add columns with raw ALTER TABLE statements, and some create tables that
 * older installs lack. Foreign-key enforcement is switched on for the connection in onConfigure.
 * The perform helper lets single statements fail without stopping the rest of a step, so steps can
 * run again against a schema that already has their columns.
 */
package com.allator.repo.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.allator.data.MallsKt;
import com.allator.data.beans.AMap;
import com.allator.data.beans.AMap2;
import com.allator.data.beans.AvailableFavorite;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.BonusDetails;
import com.allator.data.beans.Child;
import com.allator.data.beans.Cuisine;
import com.allator.data.beans.DiscountCard;
import com.allator.data.beans.Dish;
import com.allator.data.beans.Favorite;
import com.allator.data.beans.FeedBackType;
import com.allator.data.beans.Manager;
import com.allator.data.beans.MapOverlay;
import com.allator.data.beans.MapOverlay2;
import com.allator.data.beans.News;
import com.allator.data.beans.NewsDetails;
import com.allator.data.beans.Offer;
import com.allator.data.beans.OfferCategory;
import com.allator.data.beans.OfferDetails;
import com.allator.data.beans.OfferType;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceCategory;
import com.allator.data.beans.PlaceDetails;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.PlaceMap2;
import com.allator.data.beans.PlaceType;
import com.allator.data.beans.PushMessage;
import com.allator.data.beans.PushNotification;
import com.allator.data.beans.ReceiptStatus;
import com.allator.data.beans.ServiceData;
import com.allator.data.beans.Status;
import com.allator.data.beans.Transaction;
import com.allator.data.beans.TransactionEvent;
import com.allator.data.beans.TransactionType;
import com.allator.data.beans.UserInfo;

import java.sql.SQLException;

/**
 * Follows the usual OrmLiteSqliteOpenHelper lifecycle: the platform calls onConfigure on each
 * open, then onCreate when the file has no schema yet, or onUpgrade when the stored version is
 * lower than the one given to the constructor. getDao and connectionSource, which the steps below
 * use, come from the superclass.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * The fully qualified class name, used as the log tag for every message in this class.
     */
    private static final String TAG = DatabaseHelper.class.getName();

    /**
     * Lets the caller pick the database name, cursor factory and version. SQLiteOpenHelper
     * compares this version with the stored one and later passes it to onUpgrade as newVersion, so
     * it decides which switch case the migration starts from.
     */
    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int dbVersion) {
        super(context, databaseName, factory, dbVersion);
        Log.w(TAG, "new dbVersion = " + dbVersion);
    }

    /**
     * Default constructor that takes the name and version from MallsKt. getDbVersion returns a
     * function, which is invoked once for the superclass and once more for the log line.
     */
    public DatabaseHelper(Context context) {
        super(context, MallsKt.getDbName(), null, MallsKt.getDbVersion().invoke());
        Log.w(TAG, "new dbVersion = " + MallsKt.getDbVersion().invoke());
    }

    /**
     * Runs on each open before onCreate or onUpgrade, so foreign-key constraints are enforced for
     * every later statement on this connection, including those in the migration steps.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Builds the full current schema for a new database straight from each bean class's ORMLite
     * mapping, so a fresh install needs none of the upd_NN steps. createTableIfNotExists skips a
     * table that already exists instead of failing.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Log.i(TAG, "onCreate");
            TableUtils.createTableIfNotExists(connectionSource, Offer.class);
            TableUtils.createTableIfNotExists(connectionSource, OfferDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, OfferType.class);
            TableUtils.createTableIfNotExists(connectionSource, Place.class);
            TableUtils.createTableIfNotExists(connectionSource, PlaceDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, PlaceCategory.class);
            TableUtils.createTableIfNotExists(connectionSource, PlaceType.class);
            TableUtils.createTableIfNotExists(connectionSource, Status.class);
            TableUtils.createTableIfNotExists(connectionSource, AMap.class);
            TableUtils.createTableIfNotExists(connectionSource, PlaceMap.class);
            TableUtils.createTableIfNotExists(connectionSource, AMap2.class);
            TableUtils.createTableIfNotExists(connectionSource, PlaceMap2.class);
            TableUtils.createTableIfNotExists(connectionSource, UserInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, FeedBackType.class);
            TableUtils.createTableIfNotExists(connectionSource, Bonus.class);
            TableUtils.createTableIfNotExists(connectionSource, BonusDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, MapOverlay.class);
            TableUtils.createTableIfNotExists(connectionSource, MapOverlay2.class);
            TableUtils.createTableIfNotExists(connectionSource, TransactionEvent.class);
            TableUtils.createTableIfNotExists(connectionSource, TransactionType.class);
            TableUtils.createTableIfNotExists(connectionSource, ReceiptStatus.class);
            TableUtils.createTableIfNotExists(connectionSource, AvailableFavorite.class);
            TableUtils.createTableIfNotExists(connectionSource, Favorite.class);
            TableUtils.createTableIfNotExists(connectionSource, ServiceData.class);
            TableUtils.createTableIfNotExists(connectionSource, Transaction.class);
            TableUtils.createTableIfNotExists(connectionSource, PushMessage.class);
            TableUtils.createTableIfNotExists(connectionSource, DiscountCard.class);
            TableUtils.createTableIfNotExists(connectionSource, OfferCategory.class);
            TableUtils.createTableIfNotExists(connectionSource, Child.class);
            TableUtils.createTableIfNotExists(connectionSource, News.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, Manager.class);
            TableUtils.createTableIfNotExists(connectionSource, PushNotification.class);
            TableUtils.createTableIfNotExists(connectionSource, Dish.class);
            TableUtils.createTableIfNotExists(connectionSource, Cuisine.class);
        } catch (SQLException e) {
            // The failure is logged and rethrown unchecked, so it leaves onCreate and reaches the
            // code that opened the database instead of being swallowed here.
            Log.e(TAG, "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Chooses the migration steps by newVersion alone and never reads oldVersion, so each upgrade
     * runs every step from the case that matches newVersion down to upd_24. For example, an
     * install at 60 upgraded to 65 runs all 37 steps, upd_65 through upd_24. Steps whose columns
     * already exist fail on a duplicate column, and perform or the step's own catch logs that
     * failure. Only an exception a step lets out, such as a failing getDao in a step that catches
     * SQLException, reaches the outer catch and is rethrown.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Log.i(TAG, "onUpgrade");
            sqLiteDatabase.setForeignKeyConstraintsEnabled(true);
            // Falls through from the target version down to the oldest known step
            switch (newVersion) {
                // Steps run newest first. On a database older than a given step, newer steps that
                // alter a table created by that step (News in upd_36, for example) run before the
                // table exists. Those ALTERs fail and are logged, and the later
                // createTableIfNotExists then builds the table from the entity's current mapping.
                // A new schema version needs its own case added above this one, or the switch will
                // not match it.
                case 65: upd_65();
                case 64: upd_64();
                case 63: upd_63();
                case 62: upd_62();
                case 61: upd_61();
                case 60: upd_60();
                case 59: upd_59();
                case 58: upd_58();
                case 57: upd_57();
                case 56: upd_56();
                case 55: upd_55();
                case 54: upd_54();
                case 53: upd_53();
                case 52: upd_52();
                case 51: upd_51();
                case 50: upd_50();
                case 49: upd_49();
                case 48: upd_48();
                case 47: upd_47();
                case 46: upd_46();
                case 45: upd_45();
                case 44: upd_44();
                case 43: upd_43();
                case 42: upd_42();
                case 41: upd_41();
                case 40: upd_40();
                case 39: upd_39();
                case 38: upd_38();
                case 37: upd_37();
                case 36: upd_36();
                case 35: upd_35();
                // There are no cases for 34 or for 29 through 32. A newVersion with one of those
                // values, or above 65 or below 24, matches no case, so no step runs.
                case 33: upd_33();
                case 28: upd_28();
                case 27: upd_27();
                case 26: upd_26();
                case 25: upd_25();
                case 24: upd_24();
            }
        } catch (Exception e) {
            Log.e(TAG, "onUpgrade", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds pdLink to service_data. perform absorbs a failed ALTER, so only getDao can throw out of
     * the try. Its SQLException is wrapped and stops the whole upgrade through onUpgrade's catch.
     */
    private void upd_65() {
        try {
            Dao serviceDataDao = getDao(ServiceData.class);
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN pdLink TEXT;"));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The two ALTERs are wrapped separately, so if user_info already has userStatusId, packedMalls
     * is still added to bonus.
     */
    private void upd_64() {
        try {
            Dao userInfoDao = getDao(UserInfo.class);
            perform(() -> userInfoDao.executeRaw("ALTER TABLE `user_info` ADD COLUMN userStatusId INTEGER;"));
            Dao bonusDao = getDao(Bonus.class);
            perform(() -> bonusDao.executeRaw("ALTER TABLE `bonus` ADD COLUMN packedMalls TEXT;"));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private void upd_63() {
        try {
            Dao serviceDataDao = getDao(ServiceData.class);
            // All three ALTERs share one perform call, so the first one that fails, for example on
            // an existing busblock column, skips the other two.
            perform(() -> {
                serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN busblock INTEGER;");
                serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN busblockText TEXT;");
                serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN otherways TEXT;");
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both Daos are fetched before either ALTER runs, so a getDao failure ends the step before any
     * column is added.
     */
    private void upd_62() {
        try {
            Dao bonusDao = getDao(Bonus.class);
            Dao bonusDetailsDao = getDao(BonusDetails.class);
            perform(() -> bonusDao.executeRaw("ALTER TABLE `bonus` ADD COLUMN labels TEXT;"));
            perform(() -> bonusDetailsDao.executeRaw("ALTER TABLE `bonus_details` ADD COLUMN labels TEXT;"));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private void upd_61() {
        try {
            Dao serviceDataDao = getDao(ServiceData.class);
            // As in upd_63, one perform covers both statements, so an existing tgmTitle column
            // stops tgmLink from being added.
            perform(() -> {
                serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN tgmTitle TEXT;");
                serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN tgmLink TEXT;");
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This step catches Throwable and only prints it, so even a getDao or table-creation failure
     * is absorbed and the upgrade goes on to upd_59. Each ALTER has its own perform, so every
     * column is tried independently.
     */
    private void upd_60() {
        try {
            Log.w(TAG, "update service_data table");
            Dao serviceDataDao = getDao(ServiceData.class);
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN visitBonus INTEGER;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN linkSport TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN linkClasses TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN linkServices TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN linkKids TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN linkEco TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN linkRental TEXT;"));

            Dao placeDetailsDao = getDao(PlaceDetails.class);
            perform(() -> placeDetailsDao.executeRaw("ALTER TABLE `placeDetails` ADD COLUMN packedGallery TEXT;"));

            Dao newsDao = getDao(News.class);
            // executeRaw runs the SQL text as written, so these two columns go to news_details
            // even though the Dao was fetched for News.
            perform(() -> newsDao.executeRaw("ALTER TABLE `news_details` ADD COLUMN bonusId INTEGER;"));
            perform(() -> newsDao.executeRaw("ALTER TABLE `news_details` ADD COLUMN url TEXT;"));

            // Creates the Cuisine table only if it is missing, so on an install that already has
            // it, running this again does nothing.
            TableUtils.createTableIfNotExists(connectionSource, Cuisine.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * There is no catch-all here. A failure creating the Dish table is wrapped and rethrown, so it
     * ends onUpgrade with an exception instead of moving on to upd_58.
     */
    private void upd_59() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Dish.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private void upd_58() {
        try {
            Log.w(TAG, "update tables");
            Dao bonusDao = getDao(Bonus.class);
            // adv is added to the bonus, news and offers tables by three separate perform calls,
            // so each one succeeds or fails on its own.
            perform(() -> bonusDao.executeRaw("ALTER TABLE `bonus` ADD COLUMN adv INTEGER;"));

            Dao newsDao = getDao(News.class);
            perform(() -> newsDao.executeRaw("ALTER TABLE `news` ADD COLUMN adv INTEGER;"));

            Dao offerDao = getDao(Offer.class);
            perform(() -> offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN adv INTEGER;"));

            Dao bonusDetailsDao = getDao(BonusDetails.class);
            // mesToAct goes to the details table, not the list table, and it is also wrapped on
            // its own.
            perform(() -> bonusDetailsDao.executeRaw("ALTER TABLE `bonus_details` ADD COLUMN mesToAct TEXT;"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_57() {
        try {
            Log.w(TAG, "update service_data table");
            Dao serviceDataDao = getDao(ServiceData.class);
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN employeeCatId INTEGER;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN employeeActive INTEGER;"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This single ALTER is not wrapped in perform, so a duplicate column goes straight to the
     * catch below, where it is printed and the step ends.
     */
    private void upd_56() {
        try {
            Log.w(TAG, "update service_data table");
            Dao serviceDataDao = getDao(ServiceData.class);
            serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN employeeText TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_55() {
        try {
            Log.w(TAG, "update service_data table");
            Dao serviceDataDao = getDao(ServiceData.class);
            // The three yookassa columns are added one by one, so an install that already has
            // yookassaKey still gets the shop id and enabled flag.
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN yookassaKey TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN yookassaShopId INTEGER;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN yookassaEnabled INTEGER;"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Five service_data columns, then one user_info column, each in its own perform, so a failure
     * in any of them does not block the rest.
     */
    private void upd_54() {
        try {
            Log.w(TAG, "update service_data table");
            Dao serviceDataDao = getDao(ServiceData.class);
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN themeImage TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN welcomeHomeText TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN welcomeBonusText TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN registeredSubtext TEXT;"));
            perform(() -> serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN inviteText TEXT;"));

            Dao userInfoDao = getDao(UserInfo.class);
            perform(() -> userInfoDao.executeRaw("ALTER TABLE `user_info` ADD COLUMN employee INTEGER;"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_53() {
        try {
            Log.w(TAG, "update place_map table");
            Dao placeMapDao = getDao(PlaceMap.class);
            // A lone unwrapped statement: an existing color column throws into the catch, which
            // prints the error and returns.
            placeMapDao.executeRaw("ALTER TABLE `place_map` ADD COLUMN color TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_52() {
        try {
            Log.w(TAG, "create push_notifications table");
            Dao pushNotificationDao = getDao(PushNotification.class);
            // A plain CREATE TABLE without IF NOT EXISTS. When a table with this name already
            // exists, the statement fails and the catch below only prints the error.
            pushNotificationDao.executeRaw("CREATE TABLE push_notifications (id INTEGER PRIMARY KEY, text TEXT, timeSent TEXT);");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_51() {
        try {
            Log.w(TAG, "upgrade offers table, add packedSchedule field");
            Dao offerDao = getDao(Offer.class);
            // Unwrapped, so an offers table that already has packedSchedule sends control to the
            // catch. There is nothing else in the step to skip.
            offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN packedSchedule TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_50() {
        try {
            Log.w(TAG, "upgrade placeDetails table, add packedPrograms field");
            Dao placeDetailsDao = getDao(PlaceDetails.class);
            placeDetailsDao.executeRaw("ALTER TABLE `placeDetails` ADD COLUMN packedPrograms TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Three statements share one try. If news already has url, both bonus_details columns are
     * skipped too, because the first exception leaves the try.
     */
    private void upd_49() {
        try {
            Log.w(TAG, "upgrade news table, add url field");
            Dao newsDao = getDao(News.class);
            newsDao.executeRaw("ALTER TABLE `news` ADD COLUMN url TEXT;");

            Log.w(TAG, "upgrade bonus details table, add activatedCount field");
            Dao bonusDetailsDao = getDao(BonusDetails.class);
            bonusDetailsDao.executeRaw("ALTER TABLE `bonus_details` ADD COLUMN activatedCount INTEGER;");

            Log.w(TAG, "upgrade news table, add showActivated field");
            bonusDetailsDao.executeRaw("ALTER TABLE `bonus_details` ADD COLUMN showActivated INTEGER;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_48() {
        try {
            Log.w(TAG, "upgrade user table, add city field");
            Dao userInfoDao = getDao(UserInfo.class);
            // A single unwrapped ALTER on user_info. A failure is printed and the upgrade
            // continues with upd_47.
            userInfoDao.executeRaw("ALTER TABLE `user_info` ADD COLUMN city TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_47() {
        try {
            Log.w(TAG, "upgrade status table, add packedMaps field");
            Dao statusDao = getDao(Status.class);
            // packedMaps is added to status as TEXT. If the column exists, the error is printed
            // and nothing else is lost.
            statusDao.executeRaw("ALTER TABLE `status` ADD COLUMN packedMaps TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_46() {
        try {
            Log.w(TAG, "upgrade placeDetails table, add packedBrands field");
            Dao placeDetailsDao = getDao(PlaceDetails.class);
            placeDetailsDao.executeRaw("ALTER TABLE `placeDetails` ADD COLUMN packedBrands TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_45() {
        try {
            Log.w(TAG, "upgrade places table, add buildingId field");
            Dao placeDao = getDao(Place.class);
            // Adds buildingId to places, again as one statement whose failure is only printed.
            placeDao.executeRaw("ALTER TABLE `places` ADD COLUMN buildingId INTEGER;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Both columns share this try, so if banner already exists, bannerLink is not attempted.
     */
    private void upd_44() {
        try {
            Log.w(TAG, "upgrade service_data table, add banner field");
            Dao serviceDataDao = getDao(ServiceData.class);
            serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN banner TEXT;");

            Log.w(TAG, "upgrade service_data table, add bannerLink");
            serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN bannerLink TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_43() {
        try {
            Log.w(TAG, "upgrade news table, add periodTill");
            Dao newsDao = getDao(News.class);
            // SQLite accepts DATE as a declared type and gives it NUMERIC affinity; it does not
            // enforce a date format.
            newsDao.executeRaw("ALTER TABLE `news` ADD COLUMN periodTill DATE;");

            Log.w(TAG, "upgrade news_details table, add periodTill");
            Dao newsDetailsDao = getDao(NewsDetails.class);
            // Runs only if the news ALTER above succeeded, since both sit in the same try.
            newsDetailsDao.executeRaw("ALTER TABLE `news_details` ADD COLUMN periodTill DATE;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_42() {
        try {
            Log.w(TAG, "upgrade user_info table, add address");
            Dao userInfoDao = getDao(UserInfo.class);
            userInfoDao.executeRaw("ALTER TABLE `user_info` ADD COLUMN address TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    private void upd_41() {
        try {
            Log.w(TAG, "upgrade place_categories table");
            Dao placeCategoryDao = getDao(PlaceCategory.class);
            // priority goes to place_categories. A duplicate column is printed and the step ends.
            placeCategoryDao.executeRaw("ALTER TABLE `place_categories` ADD COLUMN priority INTEGER;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_40() {
        try {
            Log.w(TAG, "upgrade status table");
            Dao statusDao = getDao(Status.class);
            // If mapFloor7 already exists, map7UpdatedDone and the offers column below are
            // skipped, because all three statements share this try.
            statusDao.executeRaw("ALTER TABLE `status` ADD COLUMN mapFloor7 TEXT;");
            statusDao.executeRaw("ALTER TABLE `status` ADD COLUMN map7UpdatedDone INTEGER;");

            getDao(Offer.class);
            // statusDao is reused here. The SQL alone decides that offers is the table being
            // changed.
            statusDao.executeRaw("ALTER TABLE `offers` ADD COLUMN imagePromo TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_39() {
        try {
            Log.w(TAG, "create manager table");
            // Creates the Manager table first, so its creation does not depend on the ALTERs
            // below, which can fail and end the try early.
            TableUtils.createTableIfNotExists(connectionSource, Manager.class);

            Log.w(TAG, "upgrade bonus details");
            Dao bonusDetailsDao = getDao(BonusDetails.class);
            bonusDetailsDao.executeRaw("ALTER TABLE `bonus_details` ADD COLUMN codeTypeId INTEGER;");

            Log.w(TAG, "upgrade offers");
            Dao offerDao = getDao(Offer.class);
            offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN placeTitle TEXT;");
            offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN groupId INTEGER;");

            getDao(Bonus.class);
            // offerDao is reused, and the statement itself names bonus as the target table.
            offerDao.executeRaw("ALTER TABLE `bonus` ADD COLUMN groupId INTEGER;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_38() {
        try {
            Log.w(TAG, "upgrade offer details");
            Dao offerDetailsDao = getDao(OfferDetails.class);
            // tags is added to offer_details first. If it exists, the bonus_details mallId below
            // is not attempted.
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN tags TEXT;");

            Dao bonusDetailsDao = getDao(BonusDetails.class);
            bonusDetailsDao.executeRaw("ALTER TABLE `bonus_details` ADD COLUMN mallId INTEGER;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_37() {
        try {
            Log.w(TAG, "upgrade place details");
            Dao mapDao = getDao(AMap.class);
            // The title column goes to the map table, mapped by AMap. A failure here also skips
            // the offer_details and placeDetails columns that follow.
            mapDao.executeRaw("ALTER TABLE `map` ADD COLUMN title TEXT;");

            Dao offerDetailsDao = getDao(OfferDetails.class);
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN mallId INTEGER;");

            Dao placeDetailsDao = getDao(PlaceDetails.class);
            placeDetailsDao.executeRaw("ALTER TABLE `placeDetails` ADD COLUMN promoTitle TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_36() {
        try {
            // createTableIfNotExists leaves existing news tables untouched, so on repeated runs
            // only the mallId ALTERs below can fail, and the first of those to fail skips the
            // others.
            TableUtils.createTableIfNotExists(connectionSource, News.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsDetails.class);

            Dao placeDao = getDao(Place.class);
            placeDao.executeRaw("ALTER TABLE `places` ADD COLUMN mallId INTEGER;");

            Dao offerDao = getDao(Offer.class);
            offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN mallId INTEGER;");

            Dao bonusDao = getDao(Bonus.class);
            bonusDao.executeRaw("ALTER TABLE `bonus` ADD COLUMN mallId INTEGER;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_35() {
        try {
            Log.w(TAG, "upgrade place details");
            Dao placeMapDao = getDao(PlaceMap.class);
            // The Dao is for PlaceMap, but both statements alter placeDetails, the table they
            // name. If vk exists, instagram is skipped.
            placeMapDao.executeRaw("ALTER TABLE `placeDetails` ADD COLUMN vk TEXT;");
            placeMapDao.executeRaw("ALTER TABLE `placeDetails` ADD COLUMN instagram TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_33() {
        try {
            Log.w(TAG, "upgrade children");
            // Creates the Child table if missing. On a repeated run it does nothing.
            TableUtils.createTableIfNotExists(connectionSource, Child.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_28() {
        try {
            Log.w(TAG, "upgrade offer_details");
            Dao offerDetailsDao = getDao(OfferDetails.class);
            // If notificationSent already exists, imageSmall is not added by this run, since both
            // statements share the try.
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN notificationSent TEXT;");
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN imageSmall TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_27() {
        try {
            Log.w(TAG, "upgrade offer_details");
            Dao offerDetailsDao = getDao(OfferDetails.class);
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN catsPack TEXT;");
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN notification INTEGER;");
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN redeemedOnce INTEGER;");
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN notificationTime TEXT;");
            // OfferCategory is created after four ALTERs in the same try, so any of them failing
            // skips this line. upd_25, which runs after this step, makes the same request.
            TableUtils.createTableIfNotExists(connectionSource, OfferCategory.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_26() {
        try {
            Log.w(TAG, "upgrade service_data");
            Dao placeDetailsDao = getDao(PlaceDetails.class);
            // categoryTitle is added to placeDetails, even though the log line names service_data.
            placeDetailsDao.executeRaw("ALTER TABLE `placeDetails` ADD COLUMN categoryTitle TEXT;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void upd_25() {
        try {
            Log.w(TAG, "upgrade service_data");
            Dao offerDao = getDao(Offer.class);
            offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN requested INTEGER;");
            offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN price INTEGER;");
            offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN priceBefore INTEGER;");
            // Four offers columns, then five offer_details columns, all in one try. The first
            // failing statement skips everything after it in this step.
            offerDao.executeRaw("ALTER TABLE `offers` ADD COLUMN packedCats TEXT;");

            Dao offerDetailsDao = getDao(OfferDetails.class);
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN productSizes TEXT;");
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN galleryPack TEXT;");
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN requested INTEGER;");
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN price INTEGER;");
            offerDetailsDao.executeRaw("ALTER TABLE `offer_details` ADD COLUMN priceBefore INTEGER;");

            // As in upd_27, this sits after the ALTERs in the same try, so a failure in any of
            // them skips it here too.
            TableUtils.createTableIfNotExists(connectionSource, OfferCategory.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The oldest step in the chain and the last to run on each upgrade. It adds parkingEnabled to
     * service_data.
     */
    private void upd_24() {
        try {
            Log.w(TAG, "upgrade service_data");
            Dao serviceDataDao = getDao(ServiceData.class);
            serviceDataDao.executeRaw("ALTER TABLE `service_data` ADD COLUMN parkingEnabled INTEGER;");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Exists so lambdas can call executeRaw, which declares the checked SQLException that
     * Runnable's run cannot throw.
     */
    @FunctionalInterface
    private interface Performer {
        void apply() throws SQLException;
    }

    /**
     * Runs one statement or a group of statements and logs any Exception instead of passing it on.
     * This lets a step continue after hitting a column that already exists. An Error is not caught
     * and still propagates.
     */
    private void perform(DatabaseHelper.Performer performer) {
        try {
            performer.apply();
        } catch (Exception e) {
            // The message and stack trace go to the error log under TAG, and control returns
            // normally to the calling step.
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
