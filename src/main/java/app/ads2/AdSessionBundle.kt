/*
 * Mutable holder for an OM session and two MediaEvents references, all nullable and null by
 * default.
 */
package app.ads2

data class OMSessionHolder(
	 var omSession: OMSession? = null,
	 var omAdEvents: MediaEvents? = null,
	 var mediaEvents: MediaEvents? = null
)
