/*
 * Treats null, empty or whitespace-only strings, and the text "undefined" after trimming, as
 * empty.
 */
package ads.manager;

public class ValueChecker {
    public static boolean isEmptyOrUndefined(String value) {
        if (value == null) {
            return true;
        }
        String trimmed = value.trim();
        if (trimmed.length() <= 0 || trimmed.equals("undefined")) {
            return true;
        }
        return false;
    }
}
