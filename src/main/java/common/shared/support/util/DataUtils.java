/*
 * Reads values that other classes keep in default shared preferences: the sort order and lists
 * stored as JSON.
 */
package common.shared.support.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
    /**
     * The sort order the sort dialogs store under "sort_type": 1 name A-Z, 2 newest, 3 name Z-A,
     * 4 oldest, 5 smallest, 6 largest. Name A-Z until one is chosen.
     */
    public static int getSortType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("sort_type", 1);
    }

    /**
     * Reads back the list that AppUtils.saveHistory stored as JSON under key. Nothing stored, or a
     * JSON null, gives a new empty list that the caller may change.
     */
    public static <T> List<T> loadList(Context context, Class<T> type, String key) {
        // Gson throws on malformed JSON, and nothing here catches it.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        List<T> list = json == null ? null
                : new Gson().<List<T>>fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
