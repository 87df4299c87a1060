package com.allator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.exifinterface.media.ExifInterface;

import com.allator.data.MallsKt;
import com.allator.data.beans.CinemaScheduleItem;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.OfferDetails;
import com.allator.data.beans.Status;
import com.allator.logic.Prefs;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

/**
 * Static helpers for the Java screens. The preference methods go to the same private "prefs" file
 * as logic/Prefs.kt, so a key stored here can be read there and the other way round.
 */
public final class Utils {

    private static final String TAG = "Utils";

    private Utils() {
    }

    // ---------------------------------------------------------------- preferences

    public static void storeInt(Context context, String key, int value) {
        Prefs.INSTANCE.storeInt(context, key, value);
    }

    /**
     * 0 when the key is absent.
     */
    public static int loadInt(Context context, String key) {
        return Prefs.INSTANCE.loadInt(context, key);
    }

    public static void storeString(Context context, String key, String value) {
        Prefs.INSTANCE.storeString(context, key, value);
    }

    /**
     * null when the key is absent.
     */
    public static String loadString(Context context, String key) {
        return Prefs.INSTANCE.loadString(context, key);
    }

    public static void storeBoolean(Context context, String key, boolean value) {
        Prefs.INSTANCE.storeBoolean(context, key, value);
    }

    /**
     * false when the key is absent.
     */
    public static boolean loadBoolean(Context context, String key) {
        return Prefs.INSTANCE.loadBoolean(context, key);
    }

    /**
     * 0 when the key is absent.
     */
    public static long loadLong(Context context, String key) {
        return Prefs.INSTANCE.loadLong(context, key);
    }

    public static void removeKey(Context context, String key) {
        Prefs.INSTANCE.removeKey(context, key);
    }

    // ---------------------------------------------------------------- analytics

    /**
     * Logs the event under its constant name (e.g. "CLICK_BONUS") with its id and Russian label as
     * item_id and item_name. Nothing is sent while the activity has no FirebaseAnalytics.
     */
    public static void sendFAMessage(FirebaseAnalytics firebaseAnalytics, FBAEnum event) {
        if (firebaseAnalytics == null || event == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(event.id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.label);
        firebaseAnalytics.logEvent(event.name(), bundle);
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The view should already have focus; the keyboard then types into it.
     */
    public static void showKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---------------------------------------------------------------- text

    /**
     * The word for "points" that goes after the number: 1 балл, 3 балла, 5 баллов. The callers
     * write the number themselves, so this is the R.plurals.ball pattern ("%d балла") without its
     * number placeholder.
     */
    public static String getBalls(Context context, int count) {
        return context.getResources().getQuantityString(R.plurals.ball, count)
                .replace("%d", "")
                .trim();
    }

    /**
     * Session times on one weekday, e.g. "10:00,13:30", or "" when there are none. day counts from
     * Monday = 1 to Sunday = 7; 0 is Sunday as well. The times come from the film's schedule
     * (dateTime "yyyy-MM-dd HH:mm:ss"), each time once and in order, whatever the date.
     */
    public static String getDay(OfferDetails offerDetails, int day) {
        if (offerDetails == null || offerDetails.getSchedule() == null) {
            return "";
        }
        // Calendar.DAY_OF_WEEK runs Sunday = 1 to Saturday = 7: Monday 1 gives 2, Sunday 7 or 0
        // gives 1.
        int dayOfWeek = day % 7 + 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        Set<String> times = new TreeSet<>();
        for (CinemaScheduleItem item : offerDetails.getSchedule()) {
            if (item == null || item.getDateTime() == null) {
                continue;
            }
            try {
                Date date = sdf.parse(item.getDateTime());
                calendar.setTime(date);
                if (calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
                    times.add(sdf2.format(date));
                }
            } catch (ParseException e) {
                Log.w(TAG, "bad session time " + item.getDateTime());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String time : times) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(time);
        }
        return sb.toString();
    }

    /**
     * Lower-case hex, two digits per byte: {0x0f, 0xa0} gives "0fa0".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Index of value in values, -1 when it is not there.
     */
    public static int getPosByValue(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- images

    /**
     * Decodes the image at uri reduced by a power of two, as far as its shorter side stays at
     * least size pixels: a 4000x3000 photo with size 1080 comes back as 2000x1500. size 0 or less
     * keeps the full image. null when the data is not an image.
     */
    public static Bitmap getThumbnail(Context context, Uri uri, int size) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(input, null, bounds);
        } finally {
            if (input != null) input.close();
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calcSampleSize(bounds.outWidth, bounds.outHeight, size);
        input = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            if (input != null) input.close();
        }
    }

    /**
     * The same for a drawable resource. null when resId names no bitmap.
     */
    public static Bitmap getThumbnail(Context context, int resId, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calcSampleSize(bounds.outWidth, bounds.outHeight, size);
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    private static int calcSampleSize(int width, int height, int size) {
        int sample = 1;
        if (size <= 0) {
            return sample;
        }
        int shorter = Math.min(width, height);
        while (shorter / (sample * 2) >= size) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The shorter side of the screen in pixels.
     */
    public static int getMinDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the image at uri. Without a rotation the
     * same bitmap comes back; otherwise a new one, and the caller recycles the old one.
     */
    public static Bitmap rotateImageIfRequired(Context context, Bitmap bitmap, Uri uri) {
        int degrees = getOrientation(context, uri);
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) that the EXIF orientation of the image at
     * uri asks for. 0 when the image has no EXIF data or cannot be read.
     */
    public static int getOrientation(Context context, Uri uri) {
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                return 0;
            }
            return new ExifInterface(input).getRotationDegrees();
        } catch (Exception e) {
            Log.w(TAG, "no orientation for " + uri, e);
            return 0;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ---------------------------------------------------------------- map

    /**
     * The map rectangle (x, y, w, h) on screen: all four sides go through m, so it zooms with the
     * map.
     */
    public static RectF calcDstRect(float x, float y, float w, float h, Matrix m) {
        RectF dst = new RectF();
        m.mapRect(dst, new RectF(x, y, x + w, y + h));
        return dst;
    }

    /**
     * For the pin: x, y is the top-left of a w x h marker whose bottom centre sits on the map
     * point. Only that point goes through m, and the marker keeps its w x h size in pixels at any
     * zoom.
     */
    public static RectF calcDstRectPin(float x, float y, float w, float h, Matrix m) {
        float[] point = new float[]{x + w / 2f, y + h};
        m.mapPoints(point);
        return new RectF(point[0] - w / 2f, point[1] - h, point[0] + w / 2f, point[1]);
    }

    /**
     * True when the maps of all the mall's floors (1..floorCount) are loaded. Floors above
     * floorCount are never downloaded, so their flags do not count. false for a null status.
     */
    public static boolean validateTotalMapStatus(Status status) {
        if (status == null) {
            return false;
        }
        boolean[] done = new boolean[]{
                status.isMap1UpdatedDone(),
                status.isMap2UpdatedDone(),
                status.isMap3UpdatedDone(),
                status.isMap4UpdatedDone(),
                status.isMap5UpdatedDone(),
                status.isMap6UpdatedDone(),
                status.isMap7UpdatedDone()
        };
        int floors = Math.min(MallsKt.getFloorCount(), done.length);
        for (int i = 0; i < floors; i++) {
            if (!done[i]) {
                return false;
            }
        }
        return true;
    }
}
