// Stand-in for the SDK's ad controller.
package app.ads2

interface AdController
