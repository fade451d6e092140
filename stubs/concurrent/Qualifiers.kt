/* Stand-ins for Firebase's executor qualifiers (renamed package concurrent). */
package concurrent

annotation class Background
annotation class Blocking
annotation class Lightweight
annotation class UiThread
