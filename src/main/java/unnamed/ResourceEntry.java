/*
 * Holds one entry's numeric code, text label, optional icon and enabled flag; new entries start
 * enabled with no icon.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ResourceEntry {

    int     code        = 0;
    String  label       = null;
    Image   icon        = null;
    boolean enabled     = true;

    public ResourceEntry( ResourceLoader loader, int code, String label ) {
        this.code       = code;
        this.label      = label;
        this.enabled    = true;
    }
}
