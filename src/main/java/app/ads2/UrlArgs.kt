/*
 * Value type that pairs a URL with an int-coded click preference; equality, hashing and printing
 * cover both fields.
 */
package app.ads2

import logging.ClickPreferenceUtil
import app.enums.ClickPreferenceNames
import app.util2.ParamChecks

internal class UrlArgs(val url: String,
                       val clickPreference: Int
) {
    init {
	// This check runs on every construction, before the instance can be used.
	ParamChecks.checkEnumNotNull(clickPreference, "clickPreference")
    }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UrlArgs) return false
    if (url != other.url) return false
    if (clickPreference != other.clickPreference) return false
    return true
  }

  override fun hashCode(): Int {
    var result = url.hashCode()
    // Combines the url hash times 31 with ClickPreferenceUtil's hash of the preference; equal
    // instances share both fields, so their hashes match.
    result = result * 31 + ClickPreferenceUtil.hashCode(clickPreference)
    return result
  }

  override fun toString(): String {
    // Shows the preference's name from ClickPreferenceNames instead of its raw number.
    return "UrlArgs(url=$url, clickPreference=${ClickPreferenceNames.nameOf(clickPreference)})"
  }
}
