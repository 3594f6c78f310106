package com.intellij.lang.javascript.modules

import com.intellij.lang.ecmascript6.psi.ES6ExportDeclaration
import com.intellij.lang.ecmascript6.psi.ES6ExportSpecifier
import com.intellij.lang.ecmascript6.psi.ES6ImportSpecifier
import com.intellij.lang.ecmascript6.psi.ES6ImportedBinding
import com.intellij.lang.javascript.modules.imports.JSImportCandidate
import com.intellij.lang.javascript.modules.imports.filter.JSImportCandidatesFilter
import com.intellij.lang.javascript.psi.JSElementBase
import com.intellij.lang.javascript.psi.JSModuleStatusOwner
import com.intellij.lang.javascript.psi.JSModuleStatusOwner.ModuleStatus
import com.intellij.lang.javascript.psi.JSReferenceExpression
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCompileTimeType
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.nio.file.Path
import kotlin.reflect.KClass
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JSImportPlaceInfoTest {
  private val root: Path = Files.createTempDirectory("js-project")
  private val project = ProjectManager.getInstance().loadAndOpenProject(root.toString())

  /** A syntax-tree element of the given types whose getters answer from [values]; its file is found through its parents. */
  private fun <T : PsiElement> psi(type: KClass<T>, parent: PsiElement?, vararg values: Pair<String, Any?>, more: KClass<*>? = null): T {
    val answers = mapOf("getParent" to parent, "getProject" to project, *values)
    lateinit var self: PsiElement
    val handler = InvocationHandler { proxy, method, args ->
      when {
        method.name == "equals" -> proxy === args[0]
        method.name == "hashCode" -> System.identityHashCode(proxy)
        method.name == "toString" -> "${type.simpleName} ${answers["getName"] ?: ""}"
        method.name in answers -> answers[method.name]
        method.name == "getContainingFile" -> generateSequence(parent) { it.parent }.filterIsInstance<PsiFile>().firstOrNull()
        method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
        else -> error("${method.name} of $self")
      }
    }
    self = Proxy.newProxyInstance(javaClass.classLoader, listOfNotNull(type.java, more?.java).toTypedArray(), handler) as PsiElement
    @Suppress("UNCHECKED_CAST")
    return self as T
  }

  private fun file(path: String, status: ModuleStatus = ModuleStatus.ES6, text: String = ""): PsiFile {
    val file = root.resolve(path).also { Files.createDirectories(it.parent); Files.writeString(it, text) }
    return psi(PsiFile::class, null, "getName" to file.fileName.toString(), "getModuleStatus" to status,
               "getVirtualFile" to LocalFileSystem.getInstance().findFileByNioFile(file), more = JSModuleStatusOwner::class)
  }

  private fun declaration(file: PsiFile, name: String, exported: Boolean = true, byDefault: Boolean = false) =
    psi(JSElementBase::class, file, "getName" to name, "isExported" to exported, "isExportedWithDefault" to byDefault)

  private fun reExport(file: PsiFile, name: String, target: PsiElement?): ES6ExportSpecifier {
    val declaration = psi(ES6ExportDeclaration::class, file, "isReExport" to true)
    return psi(ES6ExportSpecifier::class, declaration, "getDeclaration" to declaration, "getAlias" to null, "getReferenceName" to name,
               "resolve" to target)
  }

  @Test
  fun `a candidate is offered per the import context and what the place's tsconfig lets it see`() {
    file("src/tsconfig.json", text = "{}")
    val app = file("src/app.ts")
    val legacy = file("src/legacy.ts", status = ModuleStatus.COMMONJS)
    val helper = declaration(legacy, "helper")
    val main = declaration(legacy, "main", byDefault = true)
    val hidden = declaration(legacy, "hidden", exported = false)
    val outside = declaration(file("other/outside.ts"), "outside")
    file("node_modules/pkg/package.json", text = """{"name": "pkg", "exports": {".": {"types": "./index.d.ts", "default": "./index.js"}}}""")
    val topLevel = reExport(file("node_modules/pkg/index.d.ts", status = ModuleStatus.COMMONJS), "thing", null)
    val nested = reExport(file("node_modules/pkg/lib/more.d.ts", status = ModuleStatus.COMMONJS), "thing", null)

    val simple = JSImportPlaceInfo(psi(JSReferenceExpression::class, app, "isInTypeContext" to false), emptyArray())
    assertEquals(listOf(true, false, true, false), listOf(helper, outside, topLevel, nested).map(simple::isAvailableForImport))

    val specifier = JSImportPlaceInfo(psi(ES6ImportSpecifier::class, app), emptyArray())
    assertEquals(listOf(true, false), listOf(helper, hidden).map(specifier::isAvailableForImport))

    val binding = JSImportPlaceInfo(psi(ES6ImportedBinding::class, app, "getDeclaration" to null), emptyArray())
    assertEquals(listOf(false, true), listOf(helper, main).map(binding::isAvailableForImport))
    assertEquals(false, simple.isAvailableForImport(declaration(app, "own")))
  }

  @Test
  fun `an exported interface of another TypeScript file is offered where a type stands`() {
    val price = psi(TypeScriptCompileTimeType::class, file("src/prices.ts"), "getName" to "Price", "isExported" to true)
    val typePosition = JSImportPlaceInfo(psi(JSReferenceExpression::class, file("src/cart.ts"), "isInTypeContext" to true), emptyArray())
    assertEquals(true, typePosition.isAvailableForImport(price))
  }

  @Test
  fun `in plain ES6 code the exports of ES6 and CommonJS modules are offered, a script's are not`() {
    val place = JSImportPlaceInfo(psi(JSReferenceExpression::class, file("web/main.js"), "isInTypeContext" to false), emptyArray())
    val exports = listOf(ModuleStatus.ES6, ModuleStatus.COMMONJS, ModuleStatus.NONE).map { declaration(file("web/${it.name}.js", it), "util") }
    assertEquals(listOf(true, true, false), exports.map(place::isAvailableForImport))
  }

  @Test
  fun `the d-file filter drops a bundled chunk's declaration that the index re-exports`() {
    val expect = declaration(file("node_modules/pkg/dist/chunks/global.d-BkX5u.d.ts"), "expect")
    val reExported = reExport(file("node_modules/pkg/dist/index.d.ts"), "expect", expect)
    val candidates = listOf(expect, reExported).map { JSImportCandidate("expect", it) }

    val filter = JSImportCandidatesFilter.FilterFactory.EP_NAME.extensionList.single().createFilter(candidates)!!

    assertEquals(listOf(false, true), candidates.map(filter::accept))
  }
}
