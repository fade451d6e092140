// Stand-in for the SDK's ad callback passed to the ad controller factory.
package app.ads2

interface AdCallback
