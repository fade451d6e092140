// Stand-in for kotlin-reflect's lazy Java member computation (renamed).
package javaload

import javamodel.JavaMember
import resolution.TypeContext

class MemberComputation(val scope: JavaScope, val member: JavaMember, val typeContext: TypeContext) : () -> Any? {
    override fun invoke(): Any? = null
}
