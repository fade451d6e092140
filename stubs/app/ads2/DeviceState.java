// Stand-in for the SDK enum whose switch map EnumMapping holds.
package app.ads2;

public enum DeviceState {
    ON, OFF
}
