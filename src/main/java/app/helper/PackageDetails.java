/*
 * Looks up one installed package by name through PackageManager and turns a single fact into a
 * labelled InfoRow for display. Each getter takes type 0 for the first variant and any other value
 * for the second, and does its own lookup, so a package removed meanwhile yields a fallback value
 * rather than an exception.
 */
package app.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.model.InfoRow;

import java.text.DateFormat;

public class PackageDetails {
    public PackageManager packageManager;
    public String packageName;

    public PackageDetails(Context context, final String packageName) {
        this.packageManager = context.getPackageManager();
        this.packageName = packageName;
    }

    public final InfoRow getVersionRow(int type){
        String value = "";
        try{
            if (type == 0)
                value = packageManager.getPackageInfo(packageName, 0).versionName;
            else
                value = String.valueOf(packageManager.getPackageInfo(packageName, 0).versionCode);

        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            value = "[unavailable]";
        }
        // A failed lookup shows "[unavailable]" as the value while the label still follows type.
        return new InfoRow(type == 0 ? "version name": "version code", value);
    }

    public final InfoRow getSdkRow(int type){
        int value = 0;
        try{
            if (type == 0)
                value = packageManager.getApplicationInfo(packageName, 0).minSdkVersion;
            else
                value = packageManager.getApplicationInfo(packageName, 0).targetSdkVersion;

        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // Zero stands for unavailable, so a failed lookup and a stored 0 both display
        // "[unavailable]".
        return new InfoRow(
                type == 0 ? "min sdk": "target sdk",
                value == 0 ? "[unavailable]" : String.valueOf(value));
    }

    public final InfoRow getDateRow(int type){
        long time = 0;
        try{
            if (type == 0)
                time = packageManager.getPackageInfo(packageName, 0).firstInstallTime;
            else
                time = packageManager.getPackageInfo(packageName, 0).lastUpdateTime;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // Unlike the other rows, a failed lookup leaves time at 0, which is still formatted as a
        // date in the default locale instead of being marked unavailable.
        return new InfoRow(type == 0 ? "first install" : "last updated",
                DateFormat.getDateTimeInstance().format(time));
    }

    public final InfoRow getDirectoryRow(int type){
        String value = "";
        try{
            // One lookup serves both branches; type 0 gives the APK path, anything else the data
            // directory.
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if(type == 0){
                value = applicationInfo.publicSourceDir;
            }else{
                value = applicationInfo.dataDir;
            }
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            value = "[unavailable]";
        }
        return new InfoRow(type == 0 ? "apk path":"data path", value);
    }
}
