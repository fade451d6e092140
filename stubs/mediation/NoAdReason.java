/* Stand-in for myTarget's mediation "no ad" reason. */
package mediation;

public class NoAdReason {
    public final String message;

    public NoAdReason(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
