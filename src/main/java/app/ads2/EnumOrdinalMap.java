/*
 * Builds a static int array sized by A.EnumHashing.f(5) and writes labels 1 to 5 into its first
 * five slots; OpenMeasurementSessionBuilder indexes it with A.EnumHashing.e(type) to choose a
 * switch case.
 */
package app.ads2;

public abstract class EnumOrdinalMap {

    static {
        int[] arr = new int[A.EnumHashing.f(5).length];
        try {
            arr[0] = 1;
        } catch (NoSuchFieldError error) {
        }

        try {
            arr[1] = 2;
        } catch (NoSuchFieldError error) {
        }

        try {
            arr[2] = 3;
        } catch (NoSuchFieldError error) {
        }

        try {
            arr[3] = 4;
        } catch (NoSuchFieldError error) {
        }

        try {
            arr[4] = 5;
        } catch (NoSuchFieldError error) {
        }

        ordinalMap = arr;
    }

    public static final int[] ordinalMap;
}
