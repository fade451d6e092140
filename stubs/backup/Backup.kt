/* Stand-ins for an ad SDK's backup native ad manager and its unit (renamed package backup). */
package backup

import audio.FilterItemBinding

class AdUnit2

class NativeBackupManager(@JvmField val unit: AdUnit2, @JvmField val binding: FilterItemBinding)
