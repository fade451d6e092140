// Stand-in for the SDK's impression view part.
package app.ads2

class ImpressionView(val adAsset: AdAsset, val configOption: Any?, val adView: Any?, val adPresenter: AdPresenter)
