// Stand-in for a library's node type (library not identified).
package nodes

interface Node
