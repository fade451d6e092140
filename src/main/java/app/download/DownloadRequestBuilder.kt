/*
 * Holds mutable request fields and copies them, in one fixed order, into either a Media3 DataSpec
 * or an ExoPlayer 2 DataSpec, so both libraries receive the same request. Callers set the public
 * fields, or use the four-argument constructor, before calling buildSpec or buildDownloadRequest,
 * and both need uri to be set. The other open methods are empty hooks or fixed defaults that
 * subclasses can override.
 */
package app.download

import android.net.Uri
import androidx.media3.common.util.Assertions as UriUtils
import androidx.media3.datasource.DataSpec as DownloadSpec
import bindings.ResultPair
import com.google.android.exoplayer2.upstream.DataSpec as DownloadRequest2
import com.google.android.exoplayer2.util.Assertions as StateChecks
import config.OmConfig
import java.io.File
import java.io.Serializable
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import response.ResponseInfo
import session.SessionContext

open class DownloadRequestBuilder {

  @JvmField
  var fileName: String? = null

  @JvmField
  var uri: Comparable<*>? = null

  @JvmField
  var priority: Int = 0

  @JvmField
  var body: Serializable? = null

  @JvmField
  var headers: Any? = null

  @JvmField
  var startOffset: Long = 0

  @JvmField
  var connectTimeout: Long = 0

  @JvmField
  var readTimeout: Long = 0

  @JvmField
  var retryCount: Int = 0

  /**
   * Fills the key, uri and method code from the arguments, stores a new counter as body and the
   * file as headers, and sets offset, position, length and flags to zero.
   */
  constructor(fileName: String?, uri: String, priority: Int, file: File?) {
    this.fileName = fileName
    this.uri = uri
    this.priority = priority
    body = AtomicInteger()
    headers = file
    startOffset = 0L
    connectTimeout = 0L
    readTimeout = 0L
    retryCount = 0
  }

  /**
   * Leaves uri null, so both build methods throw until uri is assigned.
   */
  constructor()

  /**
   * Builds a new OmConfig from fixed arguments on every call.
   */
  @Throws(NoSuchAlgorithmException::class)
  open fun createConfig(): OmConfig = OmConfig(5, null, null, null)

  /**
   * Ignores the context and pairs two nulls.
   */
  open fun buildResult(context: SessionContext?): ResultPair = ResultPair(null as Any?, null as Any?)

  open fun onResponseHeaders(response: ResponseInfo?, context: SessionContext?) {

  }

  open fun onProgress(uri: String, progress: Long) {

  }

  open fun onJsonResponse(response: JSONObject?, context: SessionContext?) {

  }

  /**
   * A null uri makes checkStateNotNull throw IllegalStateException before the builder runs. Null
   * headers become an empty map. fileName becomes the cache key, priority the HTTP method,
   * connectTimeout the position, readTimeout the length and retryCount the flags.
   */
  open fun buildSpec(): DownloadSpec {
    UriUtils.checkStateNotNull(uri as Uri?, "The uri must be set.")
    // The fields in the order of the spec: uri, uri offset, method, body, headers, position,
    // length, key and flags.
    @Suppress("UNCHECKED_CAST")
    return DownloadSpec.Builder()
      .setUri(uri as Uri)
      .setUriPositionOffset(startOffset)
      .setHttpMethod(priority)
      .setHttpBody(body as ByteArray?)
      .setHttpRequestHeaders(headers as Map<String, String>? ?: emptyMap())
      .setPosition(connectTimeout)
      .setLength(readTimeout)
      .setKey(fileName)
      .setFlags(retryCount)
      .build()
  }

  /**
   * Uses the same field mapping as buildSpec, but for the ExoPlayer 2 DataSpec. A change to either
   * method must be copied to the other, or the two requests will differ.
   */
  open fun buildDownloadRequest(): DownloadRequest2 {
    StateChecks.checkStateNotNull(uri as Uri?, "The uri must be set.")
    @Suppress("UNCHECKED_CAST")
    return DownloadRequest2.Builder()
      .setUri(uri as Uri)
      .setUriPositionOffset(startOffset)
      .setHttpMethod(priority)
      .setHttpBody(body as ByteArray?)
      .setHttpRequestHeaders(headers as Map<String, String>? ?: emptyMap())
      .setPosition(connectTimeout)
      .setLength(readTimeout)
      .setKey(fileName)
      .setFlags(retryCount)
      .build()
  }
}
