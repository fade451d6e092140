/*
 * Exposes one shared, eagerly created instance that adds nothing to BaseAdapter.
 */
package app.ads2;

/** Shared singleton instance. */
public final class DefaultAdapter extends BaseAdapter {

    public static final DefaultAdapter instance = new DefaultAdapter();

}
