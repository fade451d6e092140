// Stand-in for Glide's connectivity monitor holder: the state it updates on the main thread.
package monitor;

public class ViewController {
    public Object state;
}
