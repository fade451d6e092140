/* Stand-in for myTarget's mediation native adapter. */
package adapters;

public interface NativeAdapter {
}
