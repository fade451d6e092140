// Stand-in for R8's enum-unboxing helper: the values of an unboxed enum of n constants.
package A;

public final class EnumHashing {
    public static int[] f(int n) {
        return new int[n];
    }

    public static StringBuilder d(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static int e(int value) {
        return Integer.hashCode(value);
    }
}
