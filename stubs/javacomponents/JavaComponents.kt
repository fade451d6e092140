// Stand-in for kotlin-reflect's Java resolver components (renamed): their storage manager.
package javacomponents

class JavaComponents(val storage: Any?)
