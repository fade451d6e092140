// Stand-in for the ad SDK's string helper: a prefix and a number.
package text;

public final class StringUtils {
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
