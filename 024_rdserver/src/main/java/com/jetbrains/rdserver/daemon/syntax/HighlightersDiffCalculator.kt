/*
 * Finds which highlighters differ between two ordered streams by walking both at once. It also
 * gives a helper that drains an iterator and a RangeHighlighter property that holds text attribute
 * keys. calculateDiff reads each THighlighterIterator only through atEnd, getStart, getEnd,
 * getCurrent, getTextAttributesKeys and advance, and its pairing assumes both streams run in the
 * same position order. The assertion message comes from decodeString, which reads encodedStrings
 * and caches results in decodedStrings.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

// Collects the old highlighters that have no identical new one and the new highlighters that have no identical old one.
internal fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
  // Despite their names, these lists collect only highlighters that found no equal partner.
  val commonHighlightersOld = mutableListOf<TOld>()
  val commonHighlightersNew = mutableListOf<TNew>()

  while (!old.atEnd() || !iterator.atEnd()) {
    // For example, with old [0,5],[10,12] and new [0,5],[8,9] and equal keys, the two [0,5]
    // entries match and are skipped. Next, [8,9] is added by the loop below because 12 > 9. New is
    // then exhausted, so this loop adds [10,12].
    while (!old.atEnd() && (iterator.atEnd() || old.getStart() < iterator.getStart())) {
      commonHighlightersOld.add(old.getCurrent())
      old.advance()
    }
    while (!iterator.atEnd() && (old.atEnd() || old.getEnd() > iterator.getEnd())) {
      commonHighlightersNew.add(iterator.getCurrent())
      iterator.advance()
    }
    // Once either side is exhausted there is nothing to pair, so the loop goes back to let the
    // inner loops drain the other side.
    if (old.atEnd() || iterator.atEnd()) continue

    // contentEquals compares the key arrays element by element, so equal keys held in different
    // array instances still count as a match.
    if (old.getStart() != iterator.getStart() || old.getEnd() != iterator.getEnd() || !old.getTextAttributesKeys().contentEquals(iterator.getTextAttributesKeys())) {
      commonHighlightersOld.add(old.getCurrent())
      commonHighlightersNew.add(iterator.getCurrent())
    }
    // Both sides advance together whether or not the pair matched.
    iterator.advance()
    old.advance()
  }

  // Kotlin evaluates this message lambda only when the assertion fails.
  assert(old.atEnd() && iterator.atEnd()) { decodeString(-1115536770 - -10648, 1115536770 + 2722, 91146680419765L.toInt()) }

  return Pair(commonHighlightersOld, commonHighlightersNew)
}

internal fun <T> THighlighterIterator<T>.toList() : List<T>{
  val result = mutableListOf<T>()
  // The finally block disposes the iterator even if getCurrent or advance throws.
  try {
    while(!atEnd()) {
      result.add(getCurrent())
      advance()
    }
  } finally {
    dispose()
  }

  return result
}

/**
 * The value is kept in the highlighter's user data, and the type is nullable.
 */
internal var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

private val encodedStrings = arrayOf("\u00b7ţú\u0003\u00fe½\u0011\u00e4-\u00ffl\u00f1Ò\u00d1\u00ab?V\"\u00d76\u0094ĺo\u00fb\u00c6\u00a7\u00f8H\u00b6\u00df\u00ef!3ŃĆÖ^Ó\u0093\u00e3\u0018pşI\u00a2\u00e5k,á\n\u0083ş\u00f3áŤä÷ĆS\u00eaáđ8)·ÔépË<ó\u00ab\u0015ß{ę=ĽMnî@",
                                  "Jŕ\u00e5\u00ba¬\u0003.!ĺ÷\u008dÉ\u00cdçyE\u001dŕ\u00ba6q´§Ď\u0016ő7×\u00d4Ç+\u00bbÇ\u008d\u00c0J\u00140",
                                  "Ŕđ×0\"É\u00c4+Ř¬Ţ\u00c7\u00ba\u00d3F§xä\u0011i÷ľ\u0096\u00df¨\u00bf;\u009e\u00f4#ŚŔ\u00d8áŁÜM|\u00a0R¦\u00f7űV\u00a1z¤Ą\u008a\u00f1\u009eá<Ć\u00bc{¶\u001e ëÎ[ć6Ł",
                                  "\u00d0ë˘\u00d5ŻŁ\u0003ůňüU9 8ňŇHOď\u00d1/\u00eaă\u0015\u00b4¨ń=¦đ1ĄĘXsŔ%ŇŢűé¬]Čî\u00b3¸\u0005ö\u00ea\u000cBl×@ŃËČ\u009fśŕ}vaŤLa",
                                  "i°\u00c1Ŕr\u001fă⎚\u0086\u0090s5\u00b0a \u0014xäO5ôD \u0087AĚ\u00e4áÝ\u009dîł\u001aZiäţ/ŕ¨\u00ba?4ř",
                                  "úu\u0012Ćë[=\"ßáÓŘ\u008eŽ\u00bf&P@?\u008b\u008c9\u0011á¸ĚúÓ\u008668?\u001c[Sń\u00ebU¶Ŕ\u0099\u00e2ŽlŰQt~IYcę\$á\u00c2\u00ae#ö\u009c",
                                  "(ńŇDŽ\u00e3L«·»ŕ÷\u00ca!Ĺ?ýĺ8ÚS\u009acÔqÚń×0>#ŰĽ\u0019śÖ]Ł\u0008ŮZÓ£1")

/**
 * There is one cache slot per entry of encodedStrings, so the index computed in decodeString must
 * fall in 0 to 6.
 */
private val decodedStrings = arrayOfNulls<String>(0x0007)

// Key offset chosen by the first character of an encoded string.
private val keyTable = intArrayOf(
  195, 127, 37, 252, 97, 160, 94, 251, 234, 43,
  164, 137, 0, 226, 169, 108, 18, 192, 46, 91,
  212, 15, 35, 39, 55, 138, 157, 187, 229, 133,
  89, 165, 110, 180, 111, 5, 159, 151, 193, 179,
  19, 143, 146, 120, 232, 66, 223, 109, 86, 119,
  64, 58, 150, 206, 196, 71, 239, 217, 92, 44,
  173, 33, 145, 122, 6, 152, 172, 227, 213, 222,
  74, 93, 215, 225, 144, 85, 186, 82, 149, 26,
  87, 40, 247, 65, 56, 148, 126, 123, 210, 73,
  3, 129, 154, 36, 81, 231, 201, 211, 14, 131,
  158, 178, 141, 241, 209, 61, 255, 45, 84, 181,
  16, 140, 218, 42, 170, 103, 236, 63, 156, 118,
  104, 32, 51, 31, 57, 12, 10, 90, 132, 153,
  244, 69, 166, 200, 105, 117, 27, 128, 174, 76,
  242, 199, 83, 75, 205, 17, 162, 194, 49, 96,
  190, 207, 219, 142, 52, 72, 134, 68, 202, 221,
  176, 80, 101, 113, 238, 13, 135, 99, 53, 183,
  182, 198, 106, 1, 240, 102, 25, 214, 60, 203,
  23, 237, 197, 250, 230, 224, 184, 248, 48, 88,
  171, 77, 38, 8, 112, 121, 124, 246, 243, 59,
  125, 95, 139, 130, 253, 70, 155, 29, 245, 208,
  62, 7, 21, 98, 50, 47, 30, 167, 254, 189,
  235, 163, 191, 11, 107, 28, 188, 41, 185, 216,
  79, 177, 114, 54, 136, 34, 24, 228, 100, 220,
  9, 67, 204, 233, 115, 20, 168, 116, 22, 2,
  78, 4, 147, 161, 175, 249)

// Decodes an entry of encodedStrings once and caches the result.
private fun decodeString(s1: Int, s2: Int, s3: Int): String {
  // Only the low 16 bits of the mixed value are used as the index.
  val i = (s1 xor s3 xor 0x29a1) and 0xffff
  if (decodedStrings[i] == null) {
    val chars = encodedStrings[i].toCharArray()
    val key = keyTable[chars[0].toInt() and 0xFF]
    // The two running keys come from the low and high bytes of s2 xor s3, each minus the table key
    // and wrapped into 0 to 255. For example, a low byte of 10 with key 20 gives -10, which
    // becomes 246.
    var s1 = (s2.xor(s3) and 0xff) - key
    if (s1 < 0) s1 += 0x0100
    var s2 = ((s2.xor(s3) and 0xFFFF) ushr 8) - key
    if (s2 < 0) s2 += 0x0100
    // Even positions use the first running key and odd positions use the second. After each
    // character, that key is rotated right by 3 within 8 bits and mixed with the decoded
    // character.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].toInt() xor s1).toChar()
        s1 = (((s1 ushr 3) or (s1 shl 5)) xor chars[j].toInt()) and 0xFF
      } else {
        chars[j] = (chars[j].toInt() xor s2).toChar()
        s2 = (((s2 ushr 3) or (s2 shl 5)) xor chars[j].toInt()) and 0xFF
      }
    }
    // Interning lets repeated calls with the same index return one shared String instance.
    decodedStrings[i] = String(chars).intern()
  }
  return decodedStrings[i]!!
}
