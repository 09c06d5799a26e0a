package app.common.util.helper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.MoviesDb;
import com.priviBex.main.data.MoviesRecommendedDao;
import com.priviBex.main.data.MoviesRecommendedPriority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Small helpers shared by the app: error logging, analytics events, string building, one-item
 * lists, bundles and user messages. Each group has one method that does the work; the other
 * names delegate to it.
 */
public final class AppHelper {

    private static final String TAG = "AppHelper";

    private AppHelper() {
    }

    // Logging of caught exceptions

    public static void logException(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logError(String message, Throwable e) { logException(message, e); }

    public static void log(String message, Throwable e) { logException(message, e); }

    public static void reportError(String message, Throwable e) { logException(message, e); }

    public static void reportException(String message, Throwable e) { logException(message, e); }

    public static void handleException(String message, Throwable e) { logException(message, e); }

    // Analytics events without parameters

    public static void logEvent(FirebaseAnalytics analytics, String event) {
        analytics.logEvent(event, new Bundle());
    }

    public static void logAnalyticsEvent(FirebaseAnalytics analytics, String event) { logEvent(analytics, event); }

    // Strings

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concatPair(String first, Object second) { return concat(first, second); }

    public static String concatTwo(String first, Object second) { return concat(first, second); }

    public static String withSuffix(String first, Object second) { return concat(first, second); }

    public static String joinStrings(String first, Object second) { return concat(first, second); }

    public static String joinWithInt(String first, int second) { return concat(first, second); }

    public static String combine(String first, Object second) { return concat(first, second); }

    public static String buildMessage(String first, Object second) { return concat(first, second); }

    public static String describeError(String first, Object second) { return concat(first, second); }

    public static String formatException(String first, Object second) { return concat(first, second); }

    public static String concatTriple(String first, Object second, Object third) {
        return concat(concat(first, second), third);
    }

    public static String concatThree(String first, Object second, Object third) { return concatTriple(first, second, third); }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) { return newBuilder(start); }

    public static StringBuilder startBuilder(String start) { return newBuilder(start); }

    public static StringBuilder builderOf(String start) { return newBuilder(start); }

    public static StringBuilder startLog(String start) { return newBuilder(start); }

    public static StringBuilder logStart(String start) { return newBuilder(start); }

    public static StringBuilder logStartWithPosition(String start, int position, String separator) {
        return newBuilder(start).append(position).append(separator);
    }

    /** Appends the parts to the builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, Object... parts) { return appendAll(builder, parts); }

    public static String buildPath(StringBuilder builder, Object... parts) { return appendAll(builder, parts); }

    public static String buildUrl(StringBuilder builder, Object... parts) { return appendAll(builder, parts); }

    public static String buildString(StringBuilder builder, Object... parts) { return appendAll(builder, parts); }

    // Collections and bundles

    /** A new modifiable list holding the one item. */
    public static <T> ArrayList<T> listOf(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    public static <T> ArrayList<T> listWith(T item) { return listOf(item); }

    public static <T> ArrayList<T> createList(T item) { return listOf(item); }

    public static <T> ArrayList<T> createResultList(T item) { return listOf(item); }

    public static <T> ArrayList<T> newListOf(T item) { return listOf(item); }

    public static <T> ArrayList<T> newArrayList(T item) { return listOf(item); }

    public static <T> ArrayList<T> arrayListOf(T item) { return listOf(item); }

    public static HashMap<String, String> buildMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    // Messages to the user

    /** Shows the text in a Snackbar on the activity's view with the given id. */
    public static void showSnackbar(Activity activity, int viewId, String text, int duration) {
        Snackbar.make(activity.findViewById(viewId), text, duration).show();
    }

    /** Shows the text in a Toast; callers pass a Toast duration. */
    public static void showMessage(Activity activity, int viewId, String text, int duration) {
        Toast.makeText(activity, text, duration).show();
    }

    // Movies database

    /**
     * True when the movie has no priority row yet for the section: a null result and an empty
     * list from getItems both count as missing.
     */
    public static boolean needsPriorityEntry(MoviesDb movie, MoviesRecommendedDao dao, String section) {
        List<MoviesRecommendedPriority> items = dao.getItems(movie.getMovie(), section);
        return items == null || items.isEmpty();
    }
}
