// Stand-in for myTarget's HTML encoder (renamed package adui).
package adui

class HtmlEncoder
