/* Stand-in for Media3's codec adapter. */
package drm

class SessionDecoder
