// Stand-in for kotlin-reflect's type resolution context (renamed).
package resolution

class TypeContext
