/* Stand-in for myTarget's base of its small data models (ContentPayload). */
package ad.ui;

public class Payload {
}
