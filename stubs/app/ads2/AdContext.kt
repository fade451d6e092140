// Stand-in for the SDK's ad context (its ad type).
package app.ads2

class AdContext(val adType: AdType)
