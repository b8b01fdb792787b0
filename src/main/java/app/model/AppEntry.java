/*
 * Holds one installed app for the app list: label, package name, icon, install time, APK size in
 * bytes and a UI selection flag.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppEntry {
    public String label;
    public String packageName;
    public long firstInstallTime;
    public Drawable icon;
    public long size;
    /**
     * Starts false in AppUtils.listInstalledApps.
     */
    public boolean selected = false;
    public AppEntry(String label, String packageName, Drawable icon, long firstInstallTime, long size, boolean selected) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
        this.firstInstallTime = firstInstallTime;
        this.size = size;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {this.selected = selected;}
    public Drawable getIcon(){return icon;}
}
