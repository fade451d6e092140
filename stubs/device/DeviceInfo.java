// Stand-in for the obfuscated device-quirk type of a media library that the copied Fire TV flag
// holder (media.source.FireTvDevice) implements; no member of it is used.
package device;

public interface DeviceInfo {
}
