// Stand-in for Media3's track selection parameters builder (renamed), with the settings ClickDispatcher makes.
package requests

class RequestBuilder(@JvmField val base: Request?) {
    @JvmField var mode = 0
    @JvmField var flags = 0
    @JvmField var priority = 0
    @JvmField var retries = 0
    @JvmField var tags: Array<String> = arrayOf()

    fun setMode(value: Int) { mode = value }
    fun setFlags(value: Int) { flags = value }
    fun withTags(values: Array<String>) { tags = values }
}
