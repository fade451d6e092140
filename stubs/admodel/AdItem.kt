// Stand-in for the AdMob Chartboost adapter's ad item.
package admodel

class AdItem
