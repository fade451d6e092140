// Stand-in for the Chartboost SDK's interface of enums that carry a string value.
package app.ads2;

public interface HasValue {
    String getValue();
}
