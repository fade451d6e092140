// Stand-in for R8's outlined helpers: the null check of an unboxed enum and a hash step over a string.
package app.util2;

public final class TextUtil {
    public static void t(int value, String name) {
        if (value == 0) throw new NullPointerException(name);
    }

    public static void checkParam(int value, String name) {
        t(value, name);
    }

    public static int d(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
