/* Stand-in for kotlin-reflect's module descriptor (renamed package modules). */
package modules

class ModuleDecl
