/* Stand-in for an unidentified text helper: whether a text is null or blank. */
package text

object EmojiSplitter {
    @JvmStatic fun isBlank(text: String?) = text == null || text.isBlank()
}
