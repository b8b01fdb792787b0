/*
 * Builds a sorted list of installed non-system apps and reads or writes a few values in the
 * default SharedPreferences. listInstalledApps turns each package into an AppEntry and orders the
 * list by the sort type from DataUtils.getSortType; saveHistory stores the history list as JSON
 * under "history_db"; getListType and getTheme return stored ints, and formatSize renders byte
 * counts for display.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import common.shared.support.util.DataUtils;
import app.model.AppEntry;
import app.model.HistoryEntry;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.internal.Streams;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    public static List<AppEntry> listInstalledApps(Context context){
        List<AppEntry> appEntryList = new ArrayList<>();
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        for(int i=0;i<packageInfoList.size();i++) {
            final PackageInfo pInfo = packageInfoList.get(i);
            // Skips packages whose ApplicationInfo carries FLAG_SYSTEM, so only apps without that
            // flag are listed.
            if (!((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                // The size is the byte length of the APK at publicSourceDir; File.length returns 0
                // if that file cannot be read. Selection starts false.
                AppEntry appEntry = new AppEntry(
                        pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(),
                        pInfo.packageName,
                        pInfo.applicationInfo.loadIcon(context.getPackageManager()),
                        pInfo.firstInstallTime,
                        new File(pInfo.applicationInfo.publicSourceDir).length(),
                        false);

                appEntryList.add(appEntry);
            }
        }
        // Sort types: 1 label A to Z, 2 newest install first, 3 label Z to A, 4 oldest install
        // first, 5 smallest APK first; any other value, including 0, falls to largest APK first.
        int sortType = DataUtils.getSortType(context);
        Comparator comparator;
        switch (sortType){
            case 1: comparator = new Comparator<AppEntry>(){
                @Override
                public int compare(AppEntry app1, AppEntry app2) {
                    // String.compareTo is case-sensitive, so "Zoom" sorts before "alarm" because
                    // uppercase letters have lower char values.
                    return app1.label.compareTo(app2.label);
                }
            };break;
            case 2:comparator = new Comparator<AppEntry>() {
                @Override
                public int compare(AppEntry app1, AppEntry app2) {
                    // Arguments are swapped so larger, later install times come first.
                    return Long.compare(app2.firstInstallTime,
                                        app1.firstInstallTime);
                }
            };break;
            case 3:comparator = new Comparator<AppEntry>() {
                @Override
                public int compare(AppEntry app1, AppEntry app2) {
                    return app2.label.compareTo(app1.label);
                }
            };break;
            case 4:comparator = new Comparator<AppEntry>() {
                @Override
                public int compare(AppEntry app1, AppEntry app2) {
                    return Long.compare(app1.firstInstallTime,
                            app2.firstInstallTime);
                }
            };break;
            case 5:comparator = new Comparator<AppEntry>() {
                @Override
                public int compare(AppEntry app1, AppEntry app2) {
                    return Long.compare(app1.size,
                            app2.size);
                }
            };break;
            default:comparator = new Comparator<AppEntry>() {
                @Override
                public int compare(AppEntry app1, AppEntry app2) {
                    return Long.compare(app2.size,
                            app1.size);
                }
            };
        }
        Collections.sort(appEntryList, comparator);
        return appEntryList;
    }

    public static void saveHistory(Context context, List<HistoryEntry> historyList){
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Serialize the list to JSON; a null list is written as a JSON null
        Gson serializer = new Gson();
        String json;
        // A null list is serialized as the JSON literal null, so the stored value is the string
        // "null" rather than a missing key.
        if (historyList == null) {
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                serializer.toJson(jsonNull, serializer.newJsonWriter(Streams.writerForAppendable(writer)));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            // Serializing with the list's runtime class, for example ArrayList, writes each
            // HistoryEntry's fields into a JSON array.
            Class listClass = historyList.getClass();
            StringWriter writer = new StringWriter();
            try {
                serializer.toJson(historyList, listClass, serializer.newJsonWriter(Streams.writerForAppendable(writer)));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        // apply writes the preference asynchronously and replaces any earlier history_db value.
        editor.putString("history_db", json).apply();
    }
    public static int getListType(Context context){
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when the key has never been stored.
        return sharedPreferences.getInt("list_type", 0);
    }

    public static int getTheme(Context context){
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        // Also 0 by default.
        return sharedPreferences.getInt("theme", 0);
    }

    public static String formatSize(long bytes){
        // Divides by 1,048,576; e.g. 5,242,880 bytes gives "5.00 MB". The decimal separator
        // follows the default locale.
        return String.format(Locale.getDefault(), "%.2f MB", (double)bytes/(1024 * 1024));
    }


}
