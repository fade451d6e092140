/* Stand-in for Media3 DASH's stale manifest error. */
package dashcore

class StaleManifestException : java.io.IOException()
