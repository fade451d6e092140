// Stand-in for the SDK's ad type.
package app.ads2

class AdType
