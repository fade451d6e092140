// Stand-in for the ad SDK's response description handed to the parser.
package ad.ui;

public class ResponseInfo {
}
