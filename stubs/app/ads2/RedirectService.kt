// Stand-in for the Chartboost SDK's redirect resolver: the url resolves to itself.
package app.ads2

open class RedirectService {
    open fun resolve(maxHops: Int, url: String): Result<String> = Result.success(url)
}
