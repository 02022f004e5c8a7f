/*
 * Report actions, each with a key string and a label.
 */
package unnamed;

public enum ReportType {
    ZA("", ""),
    Like("copy", ""),
    Report("report", ""),
    NO_LIKE("no_like", "");

    public final String key, label;

    ReportType(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }
}
