/* Stand-in for the Fyber SDK's Ignite "authentication ready" task; it does nothing. */
package app.auth

class AuthReadyTask : Runnable {
    override fun run() {}
}
