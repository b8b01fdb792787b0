/*
 * Label-value pair of strings produced by PackageDetails for one detail row.
 */
package app.model;

public class InfoRow {
    public String label;
    public String value;
    public InfoRow(String label, String value) {
        this.label = label;
        this.value = value;
    }
    public String getValue(){return value;}
    public String getLabel(){return label;}
}
