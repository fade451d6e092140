/* Stand-in for kotlin-reflect's class data finder. */
package metadata

import names.ClassIdentifier

interface ClassDataLookup {
    fun findClassifier(classId: ClassIdentifier): ClassDataEntry?
}
