/*
 * Serves console output filtering to a remote client by running the IDE's console and stack trace
 * filters on the backend. Once bound, the protocol's applyFilter call runs those filters over
 * submitted text in a non-blocking read action and answers with highlighter and hyperlink models,
 * each stamped with a new id from idCounter. A later navigate call sends back the same text, kind
 * and hyperlink model; the items are computed again, the one whose model equals that hyperlink is
 * picked, and its hyperlink is opened on the UI thread. Both handlers build their items through
 * calculateItems, createFilter and createModel, in that order.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

/**
 * Backend service for one client project session; its serviceLifetime from LifetimedService bounds
 * the protocol handlers and makes queued read actions expire.
 */
class BackendConsoleFilterHost(private val session: ClientProjectSession) :
  LifetimedService() {

  companion object {
    // Masks applied per character while unpacking the encoded string table
    private val SEGMENT_MASKS = intArrayOf(15, 60, 65, 56, 109, 106, 95)

    // Starting key for a string, selected by its first encoded character
    private val SEED_TABLE = intArrayOf(
      167, 108, 163, 255, 79, 232, 152, 52, 211, 219,
      113, 171, 31, 176, 148, 51, 199, 115, 87, 102,
      96, 6, 66, 186, 201, 56, 48, 122, 47, 90,
      5, 100, 164, 104, 46, 41, 118, 42, 147, 179,
      49, 85, 128, 153, 99, 217, 78, 21, 162, 84,
      123, 224, 63, 27, 33, 2, 169, 220, 110, 4,
      246, 170, 111, 129, 237, 29, 244, 130, 8, 174,
      35, 69, 136, 74, 165, 161, 230, 26, 106, 218,
      114, 20, 57, 68, 245, 240, 112, 251, 103, 149,
      82, 75, 178, 226, 83, 25, 53, 97, 91, 80,
      124, 137, 189, 44, 58, 109, 45, 10, 150, 191,
      177, 254, 1, 131, 15, 32, 223, 77, 154, 120,
      213, 198, 225, 236, 248, 168, 233, 238, 64, 24,
      202, 183, 234, 197, 227, 166, 192, 231, 229, 92,
      95, 119, 34, 210, 14, 37, 175, 89, 195, 134,
      204, 140, 22, 117, 93, 30, 160, 252, 155, 105,
      50, 214, 72, 28, 193, 36, 180, 243, 116, 18,
      55, 60, 76, 98, 23, 188, 19, 11, 133, 158,
      126, 215, 7, 59, 121, 3, 185, 67, 184, 239,
      61, 203, 71, 107, 156, 222, 16, 144, 242, 221,
      151, 39, 235, 212, 62, 145, 138, 54, 132, 216,
      181, 207, 73, 146, 205, 12, 190, 88, 249, 43,
      38, 127, 196, 157, 9, 200, 194, 206, 247, 208,
      172, 142, 40, 94, 70, 159, 81, 86, 209, 173,
      253, 135, 228, 17, 182, 125, 241, 187, 0, 139,
      250, 143, 141, 101, 65, 13
    )

    /**
     * Filled once when the companion object is initialised; decryptString reads entries from it by
     * index.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Holds each entry once decryptString has produced it, so the transform runs at most once per
     * index.
     */
    private val decodedStrings = arrayOfNulls<String>(11)

    private val LOG = Logger.getInstance(BackendConsoleFilterHost::class.java)

    /**
     * Each character is XORed with the key combined with a mask that cycles every seven positions;
     * the result is interned.
     */
    private fun unscramble(segment: String, key: Int): String {
      val chars = segment.toCharArray()
      for (index in chars.indices) {
        chars[index] = (chars[index].code xor (key xor SEGMENT_MASKS[index % 7])).toChar()
      }
      return String(chars).intern()
    }

    // Two packed blocks of length-prefixed segments, each block with its own key
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var segmentLength = 7
      var position = -1
      var key = 89
      var secondBlock = false
      while (true) {
        position++
        strings[count++] = unscramble(data.substring(position, position + segmentLength), key)
        position += segmentLength
        if (position < data.length) {
          segmentLength = data[position].code
          continue
        }
        if (secondBlock) break
        data = ""
        segmentLength = 19
        position = -1
        key = 15
        secondBlock = true
      }
      return strings
    }

    /**
     * The index comes from selector XOR salt XOR a fixed value, kept to 16 bits. Two running keys
     * come from the low and high bytes of seed XOR salt, each minus a start value picked from
     * SEED_TABLE by the low byte of the first character. Even and odd positions each use their own
     * key, and after every character that key is rotated right by three within 8 bits and XORed
     * with the character just produced.
     */
    private fun decryptString(selector: Int, seed: Int, salt: Int): String {
      val index = (selector xor salt xor 0x2bb0) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val start = SEED_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - start
      // Keeps the key in 0..255; for example a low byte of 10 and a start of 30 give -20, which
      // becomes 236.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - start
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * Never reset, so ids keep rising across applyFilter calls for the life of the service.
   */
  private var idCounter = 0L

  init {
    // Binding is deferred to the UI thread and tied to the service lifetime.
    serviceLifetime.launchOnUi { bindWithModel() }
  }

  fun bindWithModel() {
    val protoModel = session.protocolModel
    val filterProvider = protoModel.filterProviderModel

    // Nothing from applyFilter is stored, so the items are recomputed from the text the client
    // sends back.
    filterProvider.navigate.advise(serviceLifetime) { context ->
      ReadAction.nonBlocking<Filter.ResultItem?> {
        val calculatedItems = calculateItems(context.text, context.filterKind)
        // The match compares whole models, id included, so it uses the client's id rather than a
        // fresh one; if nothing matches, the result is null and nothing is navigated.
        calculatedItems.firstOrNull { createModel(it, context.hyperlink.id) == context.hyperlink }
      }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .finishOnUiThread(ModalityState.any()) { item ->
          item?.hyperlinkInfo?.navigate(session.project)
        }
        .submit(AppExecutorUtil.getAppExecutorService())
    }

    // Returns the RdTask at once; the background read action completes it later.
    filterProvider.applyFilter.set { lifetime, context ->
      val task = RdTask<List<FilterHighlighterModelBase>>()
      ReadAction.nonBlocking(Runnable {
        val result = runCatching {
          // idCounter is incremented before createModel runs, so an item that createModel drops
          // still uses up an id.
          calculateItems(context.text, context.filterKind).mapNotNull { createModel(it, idCounter++) }
        }.getOrLogException(LOG) ?: emptyList()
        task.set(result)
      })
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .submit(AppExecutorUtil.getAppExecutorService())

      task
    }
  }

  /**
   * Wraps the text in a read-only document so filters see real line offsets.
   */
  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    val document = DocumentImpl(text, true)
    document.setReadOnly(true)

    val filter = createFilter(filterKind)

    val results = mutableListOf<Filter.ResultItem>()
    repeat(document.lineCount) { line ->
      val offset = document.getLineStartOffset(line)
      val lineText = EditorHyperlinkSupport.getLineText(document, line, true)
      // Filters expect the end offset of the line within the whole text, so their result ranges
      // are positions in the full text.
      val result = filter.applyFilter(lineText, offset + lineText.length)
      results += result?.resultItems ?: emptyList()
    }

    // Heavy filters run once over the whole document, and their items are added after all per-line
    // items.
    if (filter.shouldRunHeavy()) {
      filter.applyHeavyFilter(document, 0, 0) { results += it.resultItems }
    }

    return results
  }

  /**
   * Merges the filter sets chosen by filterKind into one CompositeFilter.
   */
  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project

    // FilterKind.All switches on both the stack trace and the console filters.
    val applyStacktrace = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val applyConsole = filterKind == FilterKind.Console || filterKind == FilterKind.All

    val stacktraceFilters = if (applyStacktrace)
      AnalyzeStacktraceUtil.EP_NAME.getExtensions(project)
    else
      emptyList()

    val consoleFilters =
      if (applyConsole)
        // Every registered console filter provider adds its default filters for this project.
        ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.flatMap { it.getDefaultFilters(project).toList() }
      else
        emptyList()

    val allFilters = stacktraceFilters + consoleFilters
    val compositeFilter = CompositeFilter(project, allFilters)
    return compositeFilter
  }

  /**
   * Returns null only when an item has no hyperlink and no colour key can be found for it.
   */
  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val colorsManager = EditorColorsManager.getInstance()
    val globalScheme = colorsManager.globalScheme
    // Followed-hyperlink attributes take priority; otherwise the key is looked up from the global
    // colour scheme.
    val keyCandidate = if (item.followedHyperlinkAttributes != null)
      CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
    else
      tryRecoverKey(globalScheme, item.highlightAttributes)

    val navigationModel = item.hyperlinkInfo

    // Plain highlights need a known key; unknown attributes are logged and the item is dropped.
    if (navigationModel == null) {
      val key = keyCandidate ?: run {
        LOG.warn(decryptString(410249100 - 4162, 410249100 - 20296, 101743890529535L.toInt()) + item.highlightAttributes)
        return null
      }
      val properties = BackendHighlighterRegistrationsHost.createDefaultProperties(key)
      return FilterHighlighterModel(key.toModel(), id, properties, item.highlightStartOffset, item.highlightEndOffset)
    }

    val includeInOccurenceNavigation = navigationModel.includeInOccurenceNavigation()
    // Hyperlinks whose attributes cannot be matched to a key fall back to the standard hyperlink
    // colours.
    val key = keyCandidate ?: CodeInsightColors.HYPERLINK_ATTRIBUTES

    val properties = BackendHighlighterRegistrationsHost.createDefaultProperties(key)
    return FilterHyperlinkModel(
      includeInOccurenceNavigation,
        key.toModel(),
      id,
      properties,
      item.highlightStartOffset,
      item.highlightEndOffset
    )
  }

}
