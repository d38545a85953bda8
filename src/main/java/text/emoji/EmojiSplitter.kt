package text.emoji

import java.util.Deque
import java.util.LinkedList

/**
 * 分割可能包含多个编码位的表情。
 */
object EmojiSplitter {

    /**
     * 分隔表情中的多个编码位。
     * 连接符含：[65038,65039,8419] & tagCharRange。
     */
    fun splitGraphemes(cs: CharSequence): List<Node> {
        // Each pass of the loop either consumes a code point or ends the open cluster with state
        // reset to 0, so index moves forward over the next iterations.
        val splitState = SplitState()
        val len = cs.length
        while (splitState.index < cs.length) {
            // For a surrogate pair this is the combined code point. A lone surrogate is returned
            // as is.
            val codePoint = Character.codePointAt(cs, splitState.index)
            splitState.codePoint = codePoint
            when {
                // After ZWJ. We expect emoji.
                splitState.state == 0x10000 -> {
                    if (splitState.isEmojiCodePoint(codePoint)) {
                        splitState.state = 0x0001
                        splitState.consumeCodePoint()
                    } else {
                        // not an emoji. roll back the joiner and end the cluster before it.
                        val joiner = splitState.current.codePoints.removeLast()
                        splitState.index -= Character.charCount(joiner)
                        splitState.markEmoji()
                        splitState.endCluster()
                    }
                }
                // After a code point in U+1F000..U+1F1FF. A second one in that range pairs with it.
                splitState.state == 0x0101 -> {
                    // Regional indicator symbols lie in this range, so two of them make one node
                    // of two code points and four chars.
                    if (codePoint in 0x1F000..0x1F1FF) {
                        // A pair always ends after two symbols.
                        splitState.consumeCodePoint()
                        splitState.markEmoji()
                        splitState.endCluster()
                    } else {
                        // No need to consume this. put it to next transaction.
                        splitState.markEmoji()
                        splitState.endCluster()
                    }
                }
                // After a code point up to '9' (digits, '#', '*' and others).
                splitState.state == 0x0010 -> {
                    if (splitState.joinCodePoints.contains(codePoint)) {
                        // A variation selector, keycap or tag char follows.
                        splitState.state = 0x1001
                        splitState.consumeCodePoint()
                    } else {
                        // End the cluster; this code point starts the next one.
                        splitState.endCluster()
                    }
                }
                // Emoji + some modifiers.
                (splitState.state and 0x0001) != 0 -> {
                    when {
                        // ZWJ. Yep, we need to join the suceeding emojis together
                        // if this is not the end of the string.
                        0x200D == codePoint -> {
                            splitState.state = 0x10000
                            splitState.consumeCodePoint()
                        }
                        // The joiner.
                        splitState.joinCodePoints.contains(codePoint) -> {
                            splitState.state = 0x1001
                            splitState.consumeCodePoint()
                        }
                        else -> {
                            // Something unexpected. Break the cluster.
                            // but that means we must not go forward.
                            splitState.markEmoji()
                            splitState.endCluster()
                        }
                    }
                }
                splitState.state == 0 -> {
                    when (codePoint) {
                        // a code point in U+1F000..U+1F1FF. may pair with the next one.
                        in 0x1F000..0x1F1FF -> {
                            splitState.state = 0x0101
                            splitState.consumeCodePoint()
                        }
                        // a code point up to '9'. a variation selector or keycap may follow.
                        in 0x0000..0x0039 -> {
                            splitState.state = 0x0010
                            splitState.consumeCodePoint()
                        }
                        else -> {
                            when {
                                splitState.isEmojiCodePoint(codePoint) -> {
                                    splitState.state = 0x0001
                                    splitState.consumeCodePoint()
                                }
                                else -> {
                                    // Normal glyphs.
                                    splitState.consumeCodePoint()
                                    splitState.endCluster()
                                }
                            }
                        }
                    }
                }
            }
            // Each stored node covers at least one char, so the node count never exceeds len.
            // Reaching it means the input is fully covered.
            if (splitState.nodes.size >= len) break
        }
        // Flushes the last open cluster. Bit 0x0001 covers 0x0001, 0x0101 and 0x1001. A trailing
        // ZWJ (0x10000) or a trailing code point up to '9' (0x0010) is not marked as emoji.
        if (splitState.state != 0) {
            if ((splitState.state and 0x0001) != 0) {
                splitState.markEmoji()
            }
            splitState.endCluster()
        }
        val innerNodes = splitState.nodes
        val result = ArrayList<Node>(innerNodes.size)
        innerNodes.forEach { item ->
            result.add(
                Node(
                    startIndex = item.startIndex,
                    length = item.codePoints.sumOf { codePoint -> Character.charCount(codePoint) },
                    isEmoji = item.isEmoji,
                    codePoints = item.codePoints.toList()
                )
            )
        }
        return result
    }

    class SplitState {

        var index: Int = 0          // the current char index in the sequence.
        var codePoint: Int = 0      // code point at the current index.
        var state: Int = 0          // bit flags of the current cluster state.

        // code points that extend the current cluster.
        val joinCodePoints = setOf(
            0xFE0E, // VS15
            0xFE0F, // VS16
            0x20E3 // Combining Enclosing Keycap
        ) + tagCharRange
        /**
         * Finished clusters in input order. Their startIndex values are char offsets into the
         * input.
         */
        val nodes = ArrayList<InnerNode>()

        // initial state has an empty bucket.
        var current = InnerNode(startIndex = 0)

        fun markEmoji() {
            current.isEmoji = true
        }

        fun endCluster() {
            state = 0
            // An empty bucket is never stored, so no node has length 0. The next node starts where
            // the next unconsumed code point sits.
            if (current.codePoints.isNotEmpty()) {
                nodes.add(current)
                current = InnerNode(startIndex = index)
            }
        }

        /**
         * Uses the codePoint field set at the top of the loop, so it must run after that
         * assignment.
         */
        fun consumeCodePoint() {
            current.codePoints.add(codePoint)
            index += Character.charCount(codePoint)
        }

        // a rudimentary approximation for emoji test.
        fun isEmojiCodePoint(codePoint: Int): Boolean {
            // U+1F000..U+1F1FF is not included here. State 0 handles that range separately, and
            // after a ZWJ such a code point ends the cluster.
            return (
                    codePoint in 0x1F200..0x1FFFF ||
                            codePoint in 0x2500..0x2FFF ||
                            codePoint == 0x3030 || // WAVY DASH
                            codePoint == 0x00A9 || // (c)
                            codePoint == 0x00AE || // (r)
                            codePoint == 0x2122 // TM
                    )
        }

        companion object {
            // Tag characters.
            val tagCharRange = 0xE0020..0xE007F
        }

    }

    /**
     * isEmoji and codePoints change while the node is built, so the hashCode changes too. The node
     * should not be kept in hashed collections until it is finished.
     */
    class InnerNode(
        val startIndex: Int,
        var isEmoji: Boolean = false,
        val codePoints: Deque<Int> = LinkedList()
    ) {
        override fun equals(others: Any?): Boolean {
            if (this === others) {
                return true
            } else if (others !is InnerNode) {
                return false
            } else if (startIndex != others.startIndex) {
                return false
            } else if (isEmoji != others.isEmoji) {
                return false
            } else if (codePoints != others.codePoints) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return (((startIndex * 31) + (if (isEmoji) 1 else 0)) * 31) + codePoints.hashCode()
        }

        override fun toString(): String {
            return buildString(capacity = 128) {
                append("InnerNode(startIndex=")
                append(startIndex)
                append(", isEmoji=")
                append(isEmoji)
                append(", codePoint=")
                append(codePoints)
                append(')')
            }
        }
    }

    class Node(
        val startIndex: Int,
        val length: Int,
        val isEmoji: Boolean,
        val codePoints: List<Int>
    ) {

        override fun equals(others: Any?): Boolean {
            if (this === others) {
                return true
            } else if (others !is Node) {
                return false
            } else if (startIndex != others.startIndex) {
                return false
            } else if (length != others.length) {
                return false
            } else if (isEmoji != others.isEmoji) {
                return false
            } else if (codePoints != others.codePoints) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var hash = startIndex
            hash = 31 * hash + length
            hash = 31 * hash + (if (isEmoji) 1 else 0)
            hash = 31 * hash + codePoints.hashCode()
            return hash
        }

        override fun toString(): String {
            return buildString(capacity = 128) {
                append("Node(startIndex=")
                append(startIndex)
                append(", length=")
                append(length)
                append(", isEmoji=")
                append(isEmoji)
                append(", codePoint=")
                append(codePoints)
                append(')')
            }
        }

    }

}
