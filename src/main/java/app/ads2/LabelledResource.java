/*
 * ResourceBase subclass that only forwards its string to the parent constructor.
 */
package app.ads2;

public final class LabelledResource extends ResourceBase {
    public LabelledResource(String str) {
        super(str);
    }
}
