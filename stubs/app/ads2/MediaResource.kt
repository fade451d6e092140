// Stand-in for the SDK's media resource.
package app.ads2

class MediaResource
