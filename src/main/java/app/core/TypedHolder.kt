/*
 * Holds an integer kind, an untyped target and a boolean flag. Each method reads target and flag
 * in its own way and casts target to the type it needs, so callers must only use the methods that
 * match what they stored. Several uses share the same flag: a monitor latch (tryMarkReady wakes
 * awaitReady), a first-item marker for comma-separated appends, a re-entry guard for runOrPost,
 * and a fallback answer for isRtl. The same instance also works as a window-insets listener for a
 * bottom sheet, and as a writer of numbers, raw text and JSON-quoted strings into a TextBuffer.
 * kind only changes toString.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import animation.PathAnimation
import bidi.BidiFormatter
import bidi.DirectionAlgorithm
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.*
import encoding.AppendTarget
import encoding.ValueAppender
import handlers.HandlerCallback
import insets.WindowInsetsCompat
import json.JsonEscapes
import layout.PaddingState
import tasks.Runnable
import ad.ui.TextBuffer
import widgets.Bindable
import widgets.ViewUtils

open class TypedHolder(
    var kind: Int,
    var target: Any?,
    var flag: Boolean
) : ValueAppender, Bindable {

    /**
     * The byte argument is not stored. The holder starts with a null target and the flag cleared.
     */
    constructor(flag: Byte, kind: Int) : this(kind, null, false)

    constructor(target: Any?, kind: Int) : this(kind, target, true)

    /**
     * Targets a main-looper Handler, which runOrPost needs for its posting path.
     */
    constructor() : this(5, Handler(Looper.getMainLooper(), HandlerCallback(1)), false)

    constructor(marker: Int) : this(4, PathAnimation.INSTANCE, false)

    /**
     * Used for direction checks. isRtl reads the flag here as its fallback answer.
     */
    constructor(target: DirectionAlgorithm?, flag: Boolean) : this(3, target, flag)

    /**
     * flag marks that no item has been written yet. With flag true, appending 3 and then 5 gives
     * "3, 5", and the first call clears the flag.
     */
    override fun appendItem(appender: AppendTarget, getter: Int) {
        val builder = target as StringBuilder
        if (flag) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(getter)
    }

    /**
     * Blocks on this object's monitor until tryMarkReady sets the flag. The loop re-checks the
     * flag after spurious wakeups.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    fun awaitReady() {
        while (!flag) {
            (this as java.lang.Object).wait()
        }
    }

    /**
     * Keeps waiting through interrupts. It restores the thread's interrupt status only after the
     * flag is set, so callers can still see the interrupt.
     */
    @Synchronized
    fun awaitReadyUninterruptibly() {
        var interrupted = false
        while (!flag) {
            try {
                (this as java.lang.Object).wait()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Synchronized so it pairs with the locked waiters and tryMarkReady on the same monitor.
     */
    @Synchronized
    fun reset() {
        flag = false
    }

    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat,
        relativePadding: PaddingState
    ): WindowInsetsCompat {
        // Reads two inset sets by type mask. The first set drives padding and margins; the second
        // supplies the gesture bottom stored into m further down.
        val impl = windowInsets.impl
        val insets = impl.getInsets(7)
        val gestureInsets = impl.getInsets(32)
        val topInset = insets.top

        val sheetBehavior = target as BottomSheetBehavior<*>

        sheetBehavior.w = topInset
        val rtl = ViewUtils.isLayoutRtl(v)

        var paddingBottom = v.paddingBottom
        var paddingLeft = v.paddingLeft
        var paddingRight = v.paddingRight

        // When o is set, bottom padding becomes the gesture bottom inset plus the view's relative
        // bottom padding, and that inset is also stored in v.
        if (sheetBehavior.o) {
            val gestureBottom = windowInsets.gestureInsetBottom()
            sheetBehavior.v = gestureBottom
            paddingBottom = gestureBottom + relativePadding.bottom
        }

        val insetLeft = insets.left
        // In RTL the end padding sits on the left. For example, with end 16 and a left inset of
        // 24, left padding becomes 40.
        if (sheetBehavior.p) {
            paddingLeft = (if (rtl) relativePadding.end else relativePadding.start) + insetLeft
        }

        val insetRight = insets.right
        if (sheetBehavior.q) {
            paddingRight = (if (rtl) relativePadding.start else relativePadding.end) + insetRight
        }

        // Assumes the sheet view's layout params are MarginLayoutParams.
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false

        // Margins are written only when the matching switch is on and the value differs. The
        // changed flag avoids reassigning layout params, and so requesting a layout, when nothing
        // moved.
        if (sheetBehavior.s && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            changed = true
        }

        if (sheetBehavior.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            changed = true
        }

        if (sheetBehavior.u && layoutParams.topMargin != insets.top) {
            layoutParams.topMargin = insets.top
            changed = true
        }

        if (changed) {
            v.layoutParams = layoutParams
        }

        // Top padding is kept as it was; only left, right and bottom are recomputed.
        v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)

        // Here flag means whether the gesture bottom inset is written into m.
        val applyGestureInsets = flag
        if (applyGestureInsets) {
            sheetBehavior.m = gestureInsets.bottom
        }

        // P() runs only when a stored inset may have changed.
        if (sheetBehavior.o || applyGestureInsets) {
            sheetBehavior.P()
        }

        // The same insets object is returned, not consumed.
        return windowInsets
    }

    fun isReady(): Boolean {
        return flag
    }

    fun markReady() {
        flag = true
    }

    fun isRtl(sequence: CharSequence?, count: Int): Boolean {
        // count must be in 0..length, so "ab" with count 3 throws.
        if (sequence == null || count < 0 || sequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        // Without a direction algorithm the flag is the answer.
        if ((target as DirectionAlgorithm?) == null) {
            return isReady()
        }

        // 2 = undecided, 1 = left-to-right found first, 0 = right-to-left found first
        var state = 2
        var index = 0
        // Stops at the first strong character within the first count chars. 0, 14 and 15 are
        // Java's left-to-right directionality constants; 1, 2, 16 and 17 are the right-to-left
        // ones.
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(sequence[index])
            val defaultHeuristic = BidiFormatter.DEFAULT
            state = when (directionality.toInt()) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }

        // A right-to-left first gives true and a left-to-right first gives false. If neither
        // appears, the flag decides. For example, "abc" returns false after one step.
        return if (state != 0) (if (state != 1) isReady() else false) else true
    }

    fun resetFlag() {
        flag = false
    }

    fun clearFlag() {
        flag = false
    }

    @Synchronized
    fun tryMarkReady(): Boolean {
        if (flag) return false
        flag = true
        (this as java.lang.Object).notifyAll()
        return true
    }

    /**
     * Bytes, shorts and ints go through their Long decimal string, so negative values keep their
     * sign.
     */
    fun writeByte(b: Byte) {
        (target as TextBuffer).append(b.toLong().toString())
    }

    /**
     * Grows the buffer, then writes straight into its backing array and advances the length.
     */
    fun writeChar(c: Char) {
        val buffer = target as TextBuffer
        buffer.ensureCapacity(buffer.length, 1)
        (buffer.chars as CharArray)[buffer.length++] = c
    }

    fun writeInt(i: Int) {
        (target as TextBuffer).append(i.toLong().toString())
    }

    fun writeLong(l: Long) {
        (target as TextBuffer).append(l.toString())
    }

    fun writeRaw(v: String) {
        (target as TextBuffer).append(v)
    }

    fun writeShort(s: Short) {
        (target as TextBuffer).append(s.toLong().toString())
    }

    /**
     * Reserves room for the value plus two quotes up front, so a string with nothing to escape
     * needs no further growth. For example, with length 10 and a 3-char value, the quote goes at
     * 10, the text at 11..13, and the closing quote at 14, leaving the length at 15.
     */
    fun writeEscapedString(value: String) {
        val sb = target as TextBuffer
        sb.ensureCapacity(sb.length, value.length + 2)

        val buffer = sb.chars as CharArray
        val start = sb.length
        val first = start + 1
        buffer[start] = '"'

        val count = value.length
        value.toCharArray(buffer, first, 0, count)
        val end = count + first

        // Copy the string unescaped first; on the first character that needs escaping,
        // rewrite from that point on with escapes.
        var pos = first
        while (pos < end) {
            val c = buffer[pos]
            val table = JsonEscapes.escapeTable
            // Characters outside the table, or with a zero entry, pass through unchanged.
            if (c.code >= table.size || table[c.code].toInt() == 0) {
                pos++
                continue
            }

            // Restarts from the same value index and overwrites the raw copy from that point. The
            // length is set as escapes grow the text.
            for (index in pos - first until value.length) {
                // Ensures room for a two-char escape before every character.
                sb.ensureCapacity(pos, 2)
                val char0 = value[index]
                val escapeTable = JsonEscapes.escapeTable
                if (char0.code < escapeTable.size) {
                    val escape = escapeTable[char0.code]
                    if (escape.toInt() != 0) {
                        // Entry 1 means a replacement string of any length. Any other non-zero
                        // entry is written as a backslash plus that entry's char.
                        if (escape.toInt() == 1) {
                            val replacement = JsonEscapes.escapes[char0.code]!!
                            sb.ensureCapacity(pos, replacement.length)
                            replacement.toCharArray(sb.chars as CharArray, pos, 0, replacement.length)
                            pos = replacement.length + pos
                            sb.length = pos
                            continue
                        }
                        val chars = sb.chars as CharArray
                        chars[pos] = '\\'
                        chars[pos + 1] = escape.toInt().toChar()
                        pos += 2
                        sb.length = pos
                        continue
                    }
                    (sb.chars as CharArray)[pos] = char0
                    pos++
                } else {
                    (sb.chars as CharArray)[pos] = char0
                    pos++
                }
            }

            // The closing quote goes after the rewritten text, not at the fast-path end.
            sb.ensureCapacity(pos, 1)
            (sb.chars as CharArray)[pos] = '"'
            sb.length = pos + 1
            return
        }

        buffer[end] = '"'
        sb.length = end + 1
    }

    @Synchronized
    fun runOrPost(r: Runnable, whatable: Boolean) {
        // Runs inline only when nothing is already running and the caller does not ask to post.
        // The flag is set while r runs, so a nested call from inside r gets posted as message 1.
        if (!flag && !whatable) {
            flag = true
            r.run()
            flag = false
        } else {
            (target as Handler).obtainMessage(1, r).sendToTarget()
        }
    }

    fun onShown() {
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 0, a set flag prints "FALL_THROUGH"; otherwise it prints the target, or
            // "null" when there is none.
            0 -> if (flag) "FALL_THROUGH" else target.toString()
            else -> super.toString()
        }
    }

    fun onHidden() {
    }
}
