/* Stand-in for datatransport's client health metrics store as the uploader factory hands it on. */
package registry

class ComponentRegistry
