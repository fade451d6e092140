/* Stand-in for the companion a lazily created type is made from (app.inject.DispatchingLambda kind 0). */
package app.common

class Companion
