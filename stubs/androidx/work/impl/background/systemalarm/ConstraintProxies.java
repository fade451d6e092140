/*
 * WorkManager's constraint proxy receivers, whose outer class is package-private in the library,
 * for the copied proxy updater (app.dispatch.DispatchRunnable kind 18) that switches them.
 */
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxies {
    public static final Class<?> BATTERY_NOT_LOW = ConstraintProxy.BatteryNotLowProxy.class;
    public static final Class<?> BATTERY_CHARGING = ConstraintProxy.BatteryChargingProxy.class;
    public static final Class<?> STORAGE_NOT_LOW = ConstraintProxy.StorageNotLowProxy.class;
    public static final Class<?> NETWORK_STATE = ConstraintProxy.NetworkStateProxy.class;

    private ConstraintProxies() {
    }
}
