/* Stand-in for myTarget's AdChoices option: its title, type ("copy" or a link), id, landing target, tracking url and reload flag. */
package ad.ui;

public class AdOption {
    public final String title;
    public final String type;
    public final String target;
    public String id;
    public String url;
    public boolean reloadOnClick;

    public AdOption(String title, String type, String target) {
        this.title = title;
        this.type = type;
        this.target = target;
    }
}
