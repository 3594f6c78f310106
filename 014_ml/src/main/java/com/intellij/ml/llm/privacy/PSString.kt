package com.intellij.ml.llm.privacy

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Path

/**
 * A privacy-safe string: text that may be sent to the cloud because it passed the privacy checks or is the program's own.
 */
@JvmInline
value class PSString(private val value: String) {
  fun unwrap(): String = value

  fun isNotEmpty(): Boolean = value.isNotEmpty()

  fun removePrefix(prefix: String): PSString = PSString(value.removePrefix(prefix))

  /**
   * Formats with the arguments' own text; a missing argument prints as "null".
   */
  fun format(vararg args: Any?): PSString = PSString(value.format(*args.map { (it as? PSString)?.unwrap() ?: it.toString() }.toTypedArray()))

  override fun toString(): String = value
}

fun List<PSString>.joinToString(separator: PSString): PSString = PSString(joinToString(separator.unwrap()) { it.unwrap() })

/**
 * True when a glob line of the project's .aiignore file matches the file or a folder above it, as in ignore files: a
 * pattern without a `/` matches a name at any depth, one with a `/` the path from the project root, and a trailing `/` a folder.
 */
fun Project.isAiIgnoreBlocked(file: VirtualFile): Boolean = isAiIgnoreBlocked(file.path)

/** The same for a path, which need not exist any more (a file that a change deletes). */
fun Project.isAiIgnoreBlocked(filePath: String): Boolean {
  val base = basePath?.let { Path.of(it) } ?: return false
  val ignoreFile = base.resolve(".aiignore")
  if (!Files.isRegularFile(ignoreFile)) return false
  val path = Path.of(filePath)
  if (!path.startsWith(base)) return false
  val relative = base.relativize(path)
  return Files.readAllLines(ignoreFile).map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.any { pattern ->
    val glob = pattern.removeSuffix("/")
    val matcher = FileSystems.getDefault().getPathMatcher("glob:" + glob.removePrefix("/"))
    val start = if (pattern.endsWith("/") && !Files.isDirectory(path)) relative.parent else relative
    generateSequence(start) { it.parent }.any { matcher.matches(if ("/" in glob) it else it.fileName) }
  }
}
