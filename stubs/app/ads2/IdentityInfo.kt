/* Stand-in for the Chartboost SDK's device identity. */
package app.ads2

class IdentityInfo
