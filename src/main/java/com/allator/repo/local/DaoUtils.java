/*
 * Static data-access helpers around one ORMLite DatabaseHelper kept in a shared static field.
 * initDataBaseHelper must run before any other call, because every read and write gets its DAO
 * through dbHelper.getDao for the given bean class. Writes either clear a whole table or a
 * filtered subset and then createOrUpdate the new rows, or replace single rows by id. List reads
 * for SortedStorable classes are reordered by the private sort. Each data method catches its own
 * exceptions, logs them and reports them to Crashlytics, so callers get null, an empty list or a
 * skipped write instead of an exception.
 */
package com.allator.repo.local;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.allator.data.beans.PlaceMap;
import com.allator.data.beans.PlaceMap2;
import com.allator.data.beans.SortedStorable;
import com.allator.data.beans.Storable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DaoUtils {

    private static String TAG = DaoUtils.class.getName();
    /**
     * Null before initDataBaseHelper and after releaseDataBaseHelper; a DAO call in that state
     * throws inside the try blocks and is only logged.
     */
    private static DatabaseHelper dbHelper;

    /**
     * Synchronized and null-checked, so repeated calls keep the first helper instead of acquiring
     * another one.
     */
    public static synchronized void initDataBaseHelper(Context context) {
        if (dbHelper == null) {
            // The helper class is registered before getHelper so OpenHelperManager knows which
            // class to construct.
            OpenHelperManager.setOpenHelperClass(DatabaseHelper.class);
            dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            Log.w(TAG, "dbHelper is created");
        }
    }

    /**
     * Releases without checking whether a helper was acquired, then nulls the field so a later
     * initDataBaseHelper acquires a fresh one.
     */
    public static synchronized void releaseDataBaseHelper() {
        OpenHelperManager.releaseHelper();
        dbHelper = null;
        Log.w(TAG, "dbHelper is released. it is null now.");
    }

    /**
     * Returns null before initialization or after release.
     */
    public static DatabaseHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * Replaces the whole table: every row of clazz is deleted, then each element is inserted or
     * updated, so an empty list just clears the table. The delete and the writes are separate
     * statements, so if one throws, the rows already deleted stay deleted and the rest of the list
     * is not written.
     */
    public static <T extends Storable> void storeEntities(List<T> storables, Class<T> clazz) {
        try {
            Log.i(TAG, String.format("write %s elements", clazz.getSimpleName()));
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            // A delete builder with no where clause removes every row.
            dao.deleteBuilder().delete();
            for (T storable : storables)
                dao.createOrUpdate(storable);
            Log.i(TAG, String.format("elements of %s are written", clazz.getSimpleName()));
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    /**
     * Like storeEntities, but only rows whose column field equals value are deleted and the rest
     * of the table stays. Elements of storables that fall outside that filter are still written.
     */
    public static <T extends Storable> void storeEntitiesSmart(List<T> storables, String field, Object value, Class<T> clazz) {
        try {
            Log.i(TAG, String.format("write %s elements", clazz.getSimpleName()));
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            DeleteBuilder<T, Integer> db = dao.deleteBuilder();
            db.where().eq(field, value);
            db.delete();
            for (T storable : storables)
                dao.createOrUpdate(storable);
            Log.i(TAG, String.format("elements of %s are written", clazz.getSimpleName()));
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    /**
     * The delete filter is the AND of field = value for every map entry, so entries {a=1, b=2}
     * give the clause a = 1 AND b = 2.
     */
    public static <T extends Storable> void storeEntitiesSmart(List<T> storables, Map<String, Object> values, Class<T> clazz) {
        try {
            Log.i(TAG, String.format("write %s elements", clazz.getSimpleName()));
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            DeleteBuilder<T, Integer> db = dao.deleteBuilder();
            Where<T, Integer> where = db.where();
            Iterator<String> it = values.keySet().iterator();
            int counter = 0;
            while (it.hasNext()) {
                String key = it.next();
                Object val = values.get(key);
                where.eq(key, val);
                counter++;
                // and() is appended after every clause except the last, counted against
                // values.size(), so the chain never ends with a dangling AND.
                if (counter < values.size()) where = where.and();
            }
            db.delete();
            for (T storable : storables)
                dao.createOrUpdate(storable);
            Log.i(TAG, String.format("elements of %s are written", clazz.getSimpleName()));
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    /**
     * With clear false, the row with this id is always deleted before writing. With clear true,
     * the delete happens only for a positive id; an id of 0 goes straight to createOrUpdate.
     */
    public static <T extends Storable> void storeEntity(T storable, Class<T> clazz, boolean clear) {
        try {
            Log.d(TAG, String.format("write %s element", clazz.getSimpleName()));
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            if (!clear || storable.getId() > 0) dao.deleteById(storable.getId());
            dao.createOrUpdate(storable);
            Log.d(TAG, String.format("element of %s is written", clazz.getSimpleName()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void storePlaceMap(PlaceMap placeMap, boolean clear) {
        try {
            Dao<PlaceMap, Integer> dao = dbHelper.getDao(PlaceMap.class);
            // The positive-id test reads getId, while the delete uses getPid as the key.
            if (!clear || placeMap.getId() > 0) dao.deleteById(placeMap.getPid());
            dao.createOrUpdate(placeMap);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void storePlaceMap2(PlaceMap2 placeMap, boolean clear) {
        try {
            Dao<PlaceMap2, Integer> dao = dbHelper.getDao(PlaceMap2.class);
            // Deletes by getPid only when clear is false; with clear true the entity is written
            // straight through createOrUpdate.
            if (!clear) dao.deleteById(placeMap.getPid());
            dao.createOrUpdate(placeMap);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static <T extends Storable> void removeEntity(T storable, Class<T> clazz) {
        try {
            Log.i(TAG, String.format("remove %s element", clazz.getSimpleName()));
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            // Ids of 0 or below are skipped without any database call.
            if (storable.getId() > 0) dao.delete(storable);
            Log.i(TAG, String.format("element of %s is written", clazz.getSimpleName()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Clears every row of the table; unlike the other removers, clazz need not be Storable.
     */
    public static <T> void clearEntity(Class<T> clazz) {
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            dao.deleteBuilder().delete();
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    public static <T extends Storable> void removeIf(String field, Object value, Class<T> clazz) {
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            DeleteBuilder<T, Integer> db = dao.deleteBuilder();
            // Deletes only rows whose field equals value; no matching rows is not an error.
            db.where().eq(field, value);
            db.delete();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns null both when no row has that integer key and when the lookup throws.
     */
    public static <T extends Storable> T readEntity(int id, Class<T> clazz) {
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            return dao.queryForId(id);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public static <T> T readEntity(String id, Class<T> clazz) {
        try {
            // The DAO is typed with String keys for this variant, so the id is passed to
            // queryForId as a string.
            Dao<T, String> dao = dbHelper.getDao(clazz);
            return dao.queryForId(id);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public static <T extends Storable> T readEntityForEq(String field, Object value, Class<T> clazz) {
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            // Returns the first row in whatever order the query yields, or null when nothing
            // matches.
            List<T> res = dao.queryForEq(field, value);
            if (res.size()>0) return res.get(0);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public static <T extends Storable> List<T> readEntities(Class<T> clazz) {
        // res starts empty, so a failure in getDao or the query yields an empty list. If the query
        // succeeds but sort throws, the fetched unsorted list is returned.
        List<T> res = new ArrayList<>();
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            res = dao.queryForAll();
            sort(clazz, res);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return (res);
    }

    public static <T extends Storable> List<T> readEntitiesUnsorted(Class<T> clazz) {
        List<T> res = new ArrayList<>();
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            // Same read without sort, in the order the database returns.
            res = dao.queryForAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return (res);
    }

    public static <T extends Storable> List<T> readEntitiesForEq(String field, Object value, Class<T> clazz) {
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            List<T> res = dao.queryForEq(field, value);
            sort(clazz, res);
            return res;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // Any failure returns a fresh empty list rather than null.
            return new ArrayList<>();
        }
    }

    public static <T extends Storable> List<T> readEntitiesForEqs(Map<String, Object> values, Class<T> clazz) {
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            QueryBuilder<T, Integer> db = dao.queryBuilder();
            Where<T, Integer> where = db.where();
            int counter = 0;
            // Clauses are joined with AND as in storeEntitiesSmart, so every map entry must match.
            for (String key : values.keySet()) {
                where.eq(key, values.get(key));
                // join with AND only between clauses, not after the last one
                if (++counter < values.size()) where.and();
            }
            List<T> res = db.query();
            sort(clazz, res);
            return res;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ArrayList<>();
        }
    }

    public static <T> List<T> search(String field, String value, Class<T> clazz) {
        List<T> res = new ArrayList<>();
        try {
            Dao<T, Integer> dao = dbHelper.getDao(clazz);
            // Wrapped as %value%, so "ab" matches "cab" and "abc". % and _ inside value are passed
            // through and still act as LIKE wildcards.
            String request = "%" + value + "%";
            QueryBuilder<T, Integer> db = dao.queryBuilder();
            db.where().like(field, request);
            res = dao.query(db.prepare());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return res;
    }

    // Higher priority first; equal priorities ordered by creation date, newest first
    @SuppressWarnings("unchecked")
    private static <T extends Storable> void sort(Class<T> clazz, List<T> res) {
        // Only SortedStorable classes are reordered; for any other class the list keeps query
        // order.
        if (SortedStorable.class.isAssignableFrom(clazz)) {
            // The cast through List<?> views the same list as SortedStorable, so res itself is
            // sorted in place.
            Collections.sort((List<SortedStorable>) (List<?>) res, new Comparator<SortedStorable>() {
                @Override
                public int compare(SortedStorable one, SortedStorable another) {
                    // Clamping keeps only the sign: one=5 and another=2 give 2-5=-3, clamped to
                    // -1, so one comes first.
                    int result = another.getPriority() - one.getPriority();
                    if (result > 1) result = 1;
                    if (result < -1) result = -1;
                    // When a date is missing, equal priorities put rows without a date after
                    // rows with one.
                    if (one.getCreated() == null || another.getCreated() == null) {
                        if (result != 0) return result;
                        // A missing date scores 1 and a present one 0: one without a date against
                        // another with one gives 1-0=1, so one goes after; two missing dates give
                        // 0.
                        return (one.getCreated() == null ? 1 : 0) - (another.getCreated() == null ? 1 : 0);
                    }
                    if (result == 0) {
                        // Reversed compareTo puts later creation dates first.
                        result = another.getCreated().compareTo(one.getCreated());
                    }
                    return result;
                }
            });
        }
    }

}
