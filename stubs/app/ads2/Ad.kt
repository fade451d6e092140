// Stand-in for the SDK's ad holder.
package app.ads2

class Ad
