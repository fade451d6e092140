// Stand-in for the SDK's ad view.
package app.ads2

class AdView
