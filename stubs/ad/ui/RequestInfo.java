// Stand-in for the ad SDK's request description handed to the parser.
package ad.ui;

public class RequestInfo {
}
