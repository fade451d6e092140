/* Stand-in for kotlin-reflect's class data. */
package metadata

class ClassDataEntry
