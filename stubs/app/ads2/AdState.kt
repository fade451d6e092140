// Stand-in for the unidentified ad SDK's ad state.
package app.ads2

class AdState
