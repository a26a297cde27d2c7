// Stand-in for the bundled SDK's app.util.StringUtils.
package app.util;

public class StringUtils {
    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
