// Stand-in for a library's node implementation (library not identified).
package nodes

open class NodeImpl : Node
