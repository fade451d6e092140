// Stand-in for the SDK's download session.
package app.ads2

class EasyDownload
