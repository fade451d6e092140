/* Stand-ins for kotlin-reflect's function descriptor and declaration visitor (renamed package descriptors). */
package descriptors

import declarations.ClassDecl
import declarations.ConstructorDecl
import declarations.GetterDecl
import declarations.PackageFragmentDecl
import declarations.PackageViewDecl
import declarations.PropertyDecl
import declarations.SetterDecl
import declarations.TypeAliasDecl
import declarations.TypeParameterDecl
import declarations.ValueParameterDecl
import declarations.VariableDecl
import modules.ModuleDecl

open class FunctionDecl

/**
 * Results and data are untyped here, where kotlin-reflect's descriptor visitor takes type
 * parameters for both.
 */
interface DeclVisitor {
    fun visitFunction(descriptor: FunctionDecl, data: Any?): Any?
    fun visitConstructor(descriptor: ConstructorDecl, data: Any?): Any?
    fun visitGetter(descriptor: GetterDecl, data: Any?): Any?
    fun visitSetter(descriptor: SetterDecl, data: Any?): Any?
    fun visitValueParameter(descriptor: ValueParameterDecl, data: Any?): Any?
    fun visitClass(descriptor: ClassDecl, data: Any?): Any?
    fun visitProperty(descriptor: PropertyDecl, data: Any?): Any?
    fun visitModule(descriptor: ModuleDecl, data: Any?): Any?
    fun visitTypeParameter(descriptor: TypeParameterDecl, data: Any?): Any?
    fun visitTypeAlias(descriptor: TypeAliasDecl, data: Any?): Any?
    fun visitPackageView(descriptor: PackageViewDecl, data: Any?): Any?
    fun visitPackageFragment(descriptor: PackageFragmentDecl, data: Any?): Any?
    fun visitVariable(descriptor: VariableDecl, data: Any?): Any?
}
