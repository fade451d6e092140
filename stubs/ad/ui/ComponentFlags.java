// Stand-in for myTarget's shared mask of the native components found.
package ad.ui;

public final class ComponentFlags {
    public static int mask;
}
