// Stand-in for the SDK's mutable extra state of load params.
package app.ads2

class Extras
