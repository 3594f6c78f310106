// Stands in for the host platform: a Python file, its top-level names and imports, and how names resolve across files.
package com.jetbrains.python.psi.impl

import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiManager
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyElement
import com.jetbrains.python.psi.PyFile
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import com.intellij.psi.util.QualifiedName
import com.jetbrains.python.psi.PyFromImportStatement
import com.jetbrains.python.psi.PyImportElement
import com.jetbrains.python.psi.PyImportStatement
import com.jetbrains.python.psi.PyImportStatementBase

/** One import statement: `import a.b [as c]` or `from [.]m import x [as y], ...`; [names] maps each bound name to what it imports. */
class PyImport(val start: Int, val end: Int, val text: String, val level: Int, val module: List<String>, val isFrom: Boolean,
               val names: List<Pair<String, String>>)

private val FROM = Regex("""from\s+(\.*)([\w.]*)\s+import\s+\(?(.*?)\)?""")

/** A file on disk has a [virtualFile]; one made by the element generator has none. */
class PyFileImpl(private val project: Project, private val fileName: String, private val virtualFile: VirtualFile?, text: String)
  : PyElementImpl(null, text), PyFile {
  var generation: Int = 0
    private set
  private val statements = mutableListOf<PyElementImpl>()
  val imports: MutableList<PyImport> = mutableListOf()

  init {
    setFileText(text)
  }

  fun setFileText(text: String) {
    generation++
    setText(text)
    statements.clear()
    imports.clear()
    children.clear()
    statements += PyReader(this, text).read().onEach { adopt(it) }
  }

  internal fun addImport(text: String, start: Int, end: Int) {
    val from = FROM.matchEntire(text)
    val module = (from?.groupValues?.get(2) ?: "").split('.').filter { it.isNotEmpty() }
    val names = (from?.groupValues?.get(3) ?: text.removePrefix("import")).split(',').map { it.trim() }.filter { it.isNotEmpty() }.map {
      val imported = it.substringBefore(" as ").trim()
      val bound = if (" as " in it) it.substringAfter(" as ").trim() else if (from == null) imported.substringBefore('.') else imported
      bound to imported
    }
    imports += PyImport(start, end, text, from?.groupValues?.get(1)?.length ?: 0, module, from != null, names)
  }

  override fun getImportBlock(): List<PyImportStatementBase> = imports.map { import ->
    if (import.isFrom) PyFromImportStatement { import.module.takeIf { it.isNotEmpty() }?.let { QualifiedName.fromDottedString(it.joinToString(".")) } }
    else PyImportStatement { import.names.map { (_, imported) -> PyImportElement { QualifiedName.fromDottedString(imported) } }.toTypedArray() }
  }

  private val directoryPath: Path? get() = virtualFile?.let { Path.of(it.path).parent }

  override fun getName(): String = fileName
  override fun getProject(): Project = project
  override fun getContainingFile(): PyFileImpl = this
  override fun getVirtualFile(): VirtualFile? = virtualFile
  override fun getContainingDirectory(): PsiDirectory? = virtualFile?.let { file ->
    Path.of(file.path).parent?.let { LocalFileSystem.getInstance().findFileByNioFile(it) }?.let { PsiManager.getInstance(project).findDirectory(it) }
  }
  override fun getParent(): PsiElement? = containingDirectory
  override fun isValid(): Boolean = virtualFile == null || PsiManager.getInstance(project).findFile(virtualFile) === this
  override fun getStatements(): List<PyElement> = statements
  override fun getTopLevelClasses(): List<PyClass> = statements.filterIsInstance<PyClass>()
  override fun findTopLevelClass(name: String): PyClass? = topLevelClasses.firstOrNull { it.name == name }

  /** What a name bound at the top level of this module stands for: a class, function, variable, or what an import brings. */
  fun findExportedName(name: String, visited: MutableSet<PyFileImpl> = mutableSetOf()): PsiElement? {
    if (!visited.add(this)) return null
    val defined = statements.lastOrNull { it.name == name && (it is PyClassImpl || it is PyFunctionImpl) }
                  ?: statements.filterIsInstance<PyAssignmentStatementImpl>().flatMap { it.targets }.lastOrNull { it is PyTargetExpressionImpl && it.name == name }
    if (defined != null) return defined
    for (import in imports.asReversed()) {
      val imported = import.names.firstOrNull { it.first == name }?.second ?: continue
      val components = if (import.isFrom) import.module else if (name == imported.substringBefore('.')) listOf(name) else imported.split('.')
      val module = PyResolver.resolveModule(project, directoryPath, import.level, components) ?: continue
      return if (import.isFrom) PyResolver.member(module, imported, visited) else module
    }
    for (import in imports.filter { it.isFrom && it.names.any { it.second == "*" } }) {
      val module = PyResolver.resolveModule(project, directoryPath, import.level, import.module) as? PyFileImpl ?: continue
      module.findExportedName(name, visited)?.let { return it }
    }
    return null
  }
}

object PyResolver {
  private val sdkPaths = ConcurrentHashMap<String, List<Path>>()

  /** A module's members: what a file binds (or, for a package, its submodules), a directory's submodules, a class's attributes. */
  fun member(element: PsiElement, name: String, visited: MutableSet<PyFileImpl> = mutableSetOf()): PsiElement? = when (element) {
    is PyFileImpl -> element.findExportedName(name, visited)
                     ?: if (element.name == "__init__.py") element.virtualFile?.let { submodule(element.project, Path.of(it.path).parent, name) } else null
    is PsiDirectory -> submodule(element.project, Path.of(element.virtualFile.path), name)
    is PyClass -> element.findClassAttribute(name, true, null) ?: element.nestedClasses.firstOrNull { it.name == name }
                  ?: element.methods.firstOrNull { it.name == name }
    else -> null
  }

  /** A relative import ([level] > 0) starts from [directory], the importing file's one. */
  fun resolveModule(project: Project, directory: Path?, level: Int, components: List<String>): PsiElement? {
    if (level > 0) {
      var dir = directory ?: return null
      repeat(level - 1) { dir = dir.parent ?: return null }
      return walk(project, dir, components)
    }
    return roots(project).firstNotNullOfOrNull { walk(project, it, components) }
  }

  private fun walk(project: Project, root: Path, components: List<String>): PsiElement? {
    if (components.isEmpty()) return element(project, root.resolve("__init__.py")) ?: element(project, root)
    var dir = root
    for (component in components.dropLast(1)) {
      dir = dir.resolve(component)
      if (!Files.isDirectory(dir)) return null
    }
    return submodule(project, dir, components.last())
  }

  private fun submodule(project: Project, dir: Path, name: String): PsiElement? =
    element(project, dir.resolve("$name.py")) ?: element(project, dir.resolve(name).resolve("__init__.py"))
    ?: dir.resolve(name).takeIf { Files.isDirectory(it) }?.let { element(project, it) }

  private fun element(project: Project, path: Path): PsiElement? {
    val file = LocalFileSystem.getInstance().findFileByNioFile(path) ?: return null
    val manager = PsiManager.getInstance(project)
    return if (Files.isDirectory(path)) manager.findDirectory(file) else manager.findFile(file)
  }

  /** Where imports are looked for: every module's content roots, then the paths of its interpreter. */
  fun roots(project: Project): List<Path> = ModuleManager.getInstance(project).modules.flatMap { module ->
    val rootManager = ModuleRootManager.getInstance(module)
    rootManager.contentRoots.map { Path.of(it.path) } + (rootManager.sdk?.homePath?.let { sdkPaths(it) } ?: emptyList())
  }.distinct()

  private fun sdkPaths(homePath: String): List<Path> = sdkPaths.computeIfAbsent(homePath) {
    val process = ProcessBuilder(homePath, "-c", "import sys; print('\\n'.join(sys.path))").redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    process.waitFor(30, TimeUnit.SECONDS)
    output.lines().filter { it.isNotBlank() }.map { Path.of(it) }.filter { Files.isDirectory(it) }
  }

  /** The dotted name of a file's module, relative to the deepest root that holds it. */
  fun qualifiedName(file: PyFileImpl): String? {
    val path = file.virtualFile?.let { Path.of(it.path) } ?: return null
    val root = roots(file.project).filter { path.startsWith(it) }.maxByOrNull { it.nameCount } ?: return null
    val components = root.relativize(path).map { it.toString() }.toMutableList()
    components[components.lastIndex] = components.last().removeSuffix(".py")
    if (components.last() == "__init__") components.removeLast()
    return components.joinToString(".")
  }

  /** Every Python file under the content roots of the project's modules. */
  fun projectFiles(project: Project): List<PyFileImpl> = ModuleManager.getInstance(project).modules.flatMap { module ->
    ModuleRootManager.getInstance(module).contentRoots.flatMap { root ->
      val rootPath = Path.of(root.path)
      Files.walk(rootPath).use { paths ->
        paths.filter { path ->
          path.toString().endsWith(".py") && rootPath.relativize(path).none { it.toString().startsWith(".") || it.toString() == "__pycache__" }
        }.toList()
      }
    }
  }.mapNotNull { element(project, it) as? PyFileImpl }

  fun classes(file: PyFileImpl): Sequence<PyClassImpl> = file.descendants().filterIsInstance<PyClassImpl>()
}
