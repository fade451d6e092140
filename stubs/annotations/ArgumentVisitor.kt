/* Stand-in for kotlin-reflect's annotation argument visitor. */
package annotations

import constants.ClassLiteral
import names.ClassIdentifier
import names.Identifier

interface ArgumentVisitor {
    fun onIgnoredEvent(code: Identifier?, subCode: Any?)
    fun onLoadAttempt(path: Identifier?, handle: ClassLiteral?)
    fun onEnumEntry(name: Identifier?, enumClassId: ClassIdentifier?, entryName: Identifier?)
    fun findLoaderFor(classId: ClassIdentifier?, stream: Identifier?): ArgumentVisitor?
    fun findLoader(name: Identifier?): ArrayArgumentVisitor?
    fun onEmptyEvent()
}
