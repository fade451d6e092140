/*
 * Carries new elapsed-time text, sent as a payload for a partial row update.
 */
package addsound

data class Elapsed(val newElapsed: String)
