// Stand-in for the Chartboost SDK's session context (see bindings/ResultPair.kt).
package session

class SessionContext
