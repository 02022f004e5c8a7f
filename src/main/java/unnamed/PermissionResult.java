/*
 * Plain holder of one permission's name, its grant result and its rationale flag.
 * PermissionRequester builds already-granted entries with the rationale flag false.
 */
package unnamed;

/** The answer for one requested permission. */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
