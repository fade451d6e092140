/* kotlin-reflect's fully qualified name, under the renamed package that app.core.PairKey imports. */
package names

typealias FqName = kotlin.reflect.jvm.internal.impl.name.FqName
