/* Stand-in for an ad SDK's list item. */
package items

class AdItem
