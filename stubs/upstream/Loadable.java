/* Stand-in for Media3's loadable (renamed package upstream). */
package upstream;

public interface Loadable {
}
