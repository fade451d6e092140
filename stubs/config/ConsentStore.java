/* Stand-in for myTarget's MRAID orientation properties (the copy names it config.ConsentStore). */
package config;

public class ConsentStore {
}
