/* Stand-in for myTarget's mediation standard adapter. */
package adapters;

public interface StandardAdapter {
}
