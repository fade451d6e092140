/*
 * Holds one int constant, DEFAULT, set to zero when the class loads.
 */
package app.ads2;

public abstract class Defaults {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
