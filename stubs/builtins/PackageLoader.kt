// Stand-in for kotlin-reflect's built-ins package fragment (renamed) as FactoryLambda 8 reads it.
package builtins

class PackageLoader(val components: Components) {
    class Components(val protocol: Any?)
}
