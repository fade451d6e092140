/*
 * Stand-ins for kotlin-reflect's declaration descriptors under the renamed package declarations,
 * as the copied "create callable" visitor (app.mediation.TypedHolder kind 6) is handed them.
 */
package declarations

import descriptors.FunctionDecl

class ClassDecl
class ConstructorDecl : FunctionDecl()
class GetterDecl : FunctionDecl()
class SetterDecl : FunctionDecl()
class PackageFragmentDecl
class PackageViewDecl
class TypeAliasDecl
class TypeParameterDecl
class ValueParameterDecl
class VariableDecl

class PropertyDecl(@JvmField val dispatchReceiver: Any?, @JvmField val extensionReceiver: Any?, @JvmField val isVar: Boolean)
