// Stand-in for the unidentified ad SDK's dispatcher of the android component.
package app.ads2

class Dispatcher
