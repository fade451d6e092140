/*
 * Builds a table that turns a FilterType ordinal into a switch label, so switch statements
 * elsewhere can branch on small fixed numbers instead of enum constants. The static initializer
 * runs once, on first use of the class. It allocates one slot per FilterType value and writes each
 * label inside its own try block that ignores NoSuchFieldError, so an error in one block does not
 * stop the rest. Slots that are never written keep the value 0. The finished array is then
 * published through the single static field.
 */
package app.ads2;

import java.util.LinkedHashMap;

/**
 * Abstract and holding only static members, it serves purely as a container for the table.
 */
public abstract class FilterRepository {
    // Maps FilterType ordinals to switch case labels.
    public static final int[] $SwitchMap$app$ads2$FilterType;

    static {
        // FilterType must have at least 40 values, because the highest index written below is 39.
        // With fewer values the initializer throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch, and the class then fails to initialize.
        int[] map = new int[FilterType.values().length];
        try {
            // Every block reads the static FilterType.lookup field; a NoSuchFieldError from that
            // read is swallowed and leaves the slot at 0.
            LinkedHashMap lookup = FilterType.lookup;
            // Up to ordinal 34, each label is the ordinal plus one: ordinal 0 gets 1, ordinal 12
            // gets 13 and ordinal 34 gets 35.
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[9] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[10] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[11] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[12] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[13] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[14] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[15] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[16] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[17] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[18] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[19] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[20] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[21] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[22] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[23] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[24] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[25] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[26] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[27] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[28] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[29] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[30] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[31] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[32] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[33] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[34] = 35;
        } catch (NoSuchFieldError e) {
        }
        // The pattern changes here: ordinal 39 takes label 36, and ordinals 35, 36, 37 and 38 then
        // take labels 37, 38, 39 and 40. A switch case on label 36 therefore handles ordinal 39
        // and label 37 handles ordinal 35, so from this point on the label minus one is no longer
        // the ordinal.
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[39] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[35] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[36] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            map[37] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            LinkedHashMap lookup = FilterType.lookup;
            // After this write, labels 1 to 40 are each used exactly once, across the 40 ordinals
            // 0 to 39.
            map[38] = 40;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after every write, and as a static final field set during class
        // initialization, so any reader that triggers initialization sees the complete table.
        $SwitchMap$app$ads2$FilterType = map;
    }
}
