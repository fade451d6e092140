// Stand-in for Media3's track selection parameters (renamed): built from a builder.
package requests

class Request(@JvmField val builder: RequestBuilder?)
