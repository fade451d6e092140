// Stand-in for the ad SDK's task base (a Runnable).
package app.util2;

public abstract class AdTask implements Runnable {
}
