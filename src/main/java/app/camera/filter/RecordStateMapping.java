/*
 * Builds a table from each RecordState constant's ordinal to a fixed case number: IDLE 1, TIMER 2,
 * RECORDING 3, SAVING 4, FINISHED 5, ERROR 6.
 */
package app.camera.filter;

import com.veltelix.pirates.guess.filter.domain.model.record.RecordState;

public abstract class RecordStateMapping {
    public static final int[] $SwitchMap$com$veltelix$pirates$guess$filter$domain$model$record$RecordState;

    static {
        // The table is sized to the enum's constant count, so slots for constants not listed below
        // stay 0.
        int[] mapping = new int[RecordState.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed so its slot
        // stays 0 and the remaining entries are still filled.
        try {
            mapping[RecordState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RecordState.TIMER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RecordState.RECORDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RecordState.SAVING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RecordState.FINISHED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RecordState.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$veltelix$pirates$guess$filter$domain$model$record$RecordState = mapping;
    }
}
