// Stand-in for the SDK's Base64 helper.
package app.ads2

open class Base64Wrapper
