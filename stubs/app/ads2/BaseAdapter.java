// Stand-in for the SDK's no-op listener base that DefaultAdapter and NoOpSessionEvents extend.
package app.ads2;

public abstract class BaseAdapter {
}
