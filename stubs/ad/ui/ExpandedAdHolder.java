// Stand-in for the ad SDK's expanded MRAID ad holder: its container and the container's close button.
package ad.ui;

public class ExpandedAdHolder {
    public final Container container = new Container();

    public static class Container {
        public CloseButton closeButton;

        public CloseButton getCloseButton() {
            return closeButton;
        }
    }
}
