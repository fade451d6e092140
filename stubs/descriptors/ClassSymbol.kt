// Stand-in for kotlin-reflect's class descriptor (renamed).
package descriptors

interface ClassSymbol
