/* Stand-in for kotlin-reflect's annotation array argument visitor. */
package annotations

interface ArrayArgumentVisitor
