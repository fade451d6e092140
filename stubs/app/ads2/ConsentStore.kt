// Stand-in for the ad SDK's consent lookup over the consent store.
package app.ads2

class ConsentStore(val state: persistence.ConsentStore)
