/* Stand-in for myTarget's AdChoices menu entry: a title and a type (0 an option, 1 the close entry). */
package choices;

public class MenuAction {
    public final String title;
    public final int type;

    public MenuAction(String title, int type) {
        this.title = title;
        this.type = type;
    }
}
