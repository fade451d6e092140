/*
 * Maps JumpType ordinals to case numbers from 1 to 8 through fixed indexes: ordinal 1 gives 1, 3
 * gives 2, 6 gives 3, 7 gives 4, 0 gives 5, 2 gives 6, 4 gives 7 and 5 gives 8.
 */
package app.jump;

import app.ads2.JumpType;

public abstract class JumpTypeMapping {
    /**
     * The fixed indexes need at least eight JumpType constants, and any slot past index 7 stays 0.
     */
    public static final int[] $SwitchMap$app$ads2$JumpType = new int[JumpType.values().length];

    // Indexes are the enum ordinals.
    static {
        try {
            $SwitchMap$app$ads2$JumpType[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ads2$JumpType[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ads2$JumpType[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ads2$JumpType[7] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ads2$JumpType[0] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ads2$JumpType[2] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ads2$JumpType[4] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ads2$JumpType[5] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
