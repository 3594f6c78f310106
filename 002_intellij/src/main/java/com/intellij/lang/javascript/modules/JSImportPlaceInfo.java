/*
 * Records where an auto-import is being considered and decides whether a candidate PSI element may
 * be offered for import there. The constructor computes everything about the place once: its
 * parent, export scope, original virtual file, strict-type flag, import context kind and
 * completion filter. isAvailableForImport then compares each candidate against that stored state
 * through an ordered chain of checks. The first checks reject candidates that share the place's
 * export scope or that tsconfig makes inaccessible. Later checks accept or reject by context kind,
 * by export-specifier rules that may consult package.json exports, and by the place's dialect.
 */
package com.intellij.lang.javascript.modules;

import com.intellij.javascript.nodejs.PackageJsonData;
import com.intellij.lang.ecmascript6.psi.ES6ExportDeclaration;
import com.intellij.lang.ecmascript6.psi.ES6ExportDefaultAssignment;
import com.intellij.lang.ecmascript6.psi.ES6ExportSpecifier;
import com.intellij.lang.ecmascript6.psi.ES6ImportDeclaration;
import com.intellij.lang.ecmascript6.psi.ES6ImportSpecifier;
import com.intellij.lang.ecmascript6.psi.ES6ImportedBinding;
import com.intellij.lang.ecmascript6.psi.ES6NamedImports;
import com.intellij.lang.ecmascript6.psi.JSExportAssignment;
import com.intellij.lang.ecmascript6.psi.impl.ES6CreateImportUtil;
import com.intellij.lang.ecmascript6.resolve.ES6ImportHandler;
import com.intellij.lang.ecmascript6.resolve.ES6PsiUtil;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.buildTools.npm.PackageJsonUtil;
import com.intellij.lang.javascript.frameworks.modules.JSModuleMapping;
import com.intellij.lang.javascript.frameworks.modules.JSModulePathSubstitution;
import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementBase;
import com.intellij.lang.javascript.psi.JSModuleStatusOwner;
import com.intellij.lang.javascript.psi.JSPsiElementBase;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCompileTimeType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.resolve.JSCompletionPlaceFilter;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.JSStubBasedPsiTreeUtil;
import com.intellij.lang.typescript.psi.TypeScriptAutoImportUtil;
import com.intellij.lang.typescript.psi.TypeScriptPsiUtil;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSImportPlaceInfo {
  /**
   * Taken from the caller as given and handed back by getResolveResults without being read here.
   */
  private final ResolveResult @NotNull [] myResults;
  private final @NotNull PsiElement myPlace;
  private final @Nullable PsiElement myParent;
  /**
   * Export scope of the place, possibly null; it is compared by reference with each candidate's
   * export scope.
   */
  private final @Nullable PsiElement myContainer;
  private final @NotNull VirtualFile myFile;
  private final @NotNull ImportContext myImportContext;
  private final @NotNull JSCompletionPlaceFilter myPlaceFilter;
  /**
   * True only when the place is a JSReferenceExpression in a strict type context.
   */
  private final boolean myStrictContext;

  public enum ImportContext {
    SIMPLE,
    SPECIFIER,
    BINDING,
    TAG // XML tag insertion
  }

  /**
   * Checks run in order, so an XmlTag is TAG before any ES6 test. For an imported binding, `import
   * x, {y} from 'm'` gives BINDING for x because named imports exist, while `import x from 'm'`
   * gives SIMPLE.
   */
  private static @NotNull ImportContext detectContext(final @NotNull PsiElement place) {
    if (place instanceof XmlTag) return ImportContext.TAG;
    if (place instanceof ES6ImportSpecifier) return ImportContext.SPECIFIER;
    if (!(place instanceof ES6ImportedBinding)) return ImportContext.SIMPLE;

    final ES6ImportDeclaration declaration = ((ES6ImportedBinding)place).getDeclaration();

    if (declaration == null) return ImportContext.BINDING;

    final ES6NamedImports namedImports = declaration.getNamedImports();

    return namedImports != null ? ImportContext.BINDING : ImportContext.SIMPLE;
  }

  /**
   * True only for TypeScript, and never for an external TypeScript module. A file that is not a
   * JSModuleStatusOwner counts as non-CommonJS, so it still needs the check.
   */
  public static boolean needToCheckConfigAccess(@NotNull PsiElement element, boolean isTypeScript) {
    if (isTypeScript && element instanceof TypeScriptModule && ((TypeScriptModule)element).isExternal()) {
      return false;
    }
    PsiFile file = element.getContainingFile();
    return isTypeScript && (!(file instanceof JSModuleStatusOwner) || !((JSModuleStatusOwner)file).isCommonJSModule());
  }

  /**
   * A specifier without a declaration is rejected, an aliased one is accepted, and one whose
   * declaration does not sit directly in a file is accepted.
   */
  public static boolean isAcceptableExportSpecifier(@NotNull ES6ExportSpecifier specifier, @NotNull PsiElement place) {
    ES6ExportDeclaration declaration = specifier.getDeclaration();
    if (declaration == null) return false;
    if (specifier.getAlias() != null) return true;
    PsiElement context = declaration.getContext();
    if (!(context instanceof PsiFile)) return true;

    final VirtualFile vFile = ((PsiFile)context).getVirtualFile();

    // In index files, a re-export, or a plain export whose name resolves locally to an import
    // specifier, passes only if package.json exports map a typed entry onto this very file.
    if (ES6CreateImportUtil.isIndexFile(context)) {
      if (declaration.isReExport()) {
        // only special case in index file is this one :
        return isPackageJsonTopLevelReExport(specifier, place);
      }
      String name = specifier.getReferenceName();
      if (name != null) {
        PsiElement element = JSStubBasedPsiTreeUtil.resolveLocally(name, specifier);
        if (element instanceof ES6ImportSpecifier) {
          return isPackageJsonTopLevelReExport(specifier, place);
        }
      }
    }

    //noinspection SimplifiableIfStatement
    if (declaration.isReExport()) {
      // Outside index files, re-exports from probable library files need the same package.json
      // match, while re-exports in project files pass.
      return !JSLibraryUtil.isProbableLibraryFile(vFile) || isPackageJsonTopLevelReExport(specifier, place);
    }

    return true;
  }

  /**
   * Finds the nearest package.json above the specifier's file and the module name the specifier's
   * file would have when imported from the place. Either being null gives false.
   */
  private static boolean isPackageJsonTopLevelReExport(@NotNull ES6ExportSpecifier specifier, @NotNull PsiElement place) {
    VirtualFile file = specifier.getContainingFile().getOriginalFile().getVirtualFile();
    VirtualFile packageJson = PackageJsonUtil.findUpPackageJson(file);
    final JSModuleNameInfo moduleName = ES6CreateImportUtil.getExternalFileModuleName(specifier, place, false);
    if (packageJson == null || moduleName == null) {
      return false;
    }

    final PackageJsonData data = PackageJsonData.getOrCreateWithPreferredProject(specifier.getProject(), packageJson);
    // Picks the exports entry that best matches the module name. The first of its mappings that
    // has types is resolved relative to the package.json directory. The result is true only when
    // that path is the specifier's own file.
    final Pair<? extends JSModulePathSubstitution, JSModuleMapping> export = data.getExports().findMaxElementByPaths(moduleName.getModuleName());
    if (export != null) {
      JSModuleMapping mapping = ContainerUtil.find(export.first.getMappings(), m -> m.hasTypes());
      if (mapping != null) {
        VirtualFile mappedFile = packageJson.getParent().findFileByRelativePath(mapping.getMapping());
        return mappedFile != null && mappedFile.equals(file);
      }
    }
    return false;
  }

  /**
   * The place's containing file must have an original virtual file, since myFile is declared not
   * null.
   */
  public JSImportPlaceInfo(final @NotNull PsiElement place, final ResolveResult @NotNull [] results) {
    myPlace = place;
    myParent = place.getParent();

    myFile = place.getContainingFile().getOriginalFile().getVirtualFile();

    myContainer = ES6PsiUtil.getExportScope(place);
    // Computed here so callers can query it without re-running the strict-context analysis.
    myStrictContext = place instanceof JSReferenceExpression && JSResolveUtil.isExprInStrictTypeContext((JSReferenceExpression)place);
    myResults = results;
    myImportContext = detectContext(place);
    myPlaceFilter = JSCompletionPlaceFilter.forPlace(place);
  }

  public @NotNull PsiElement getPlace() {
    return myPlace;
  }

  public boolean isStrictTypeContext() {
    return myStrictContext;
  }

  public @Nullable PsiElement getParentElement() {
    return myParent;
  }

  /**
   * Elements that are not JSElement always pass, so only JS elements are run through the
   * completion filter.
   */
  public boolean isAcceptable(@Nullable final PsiElement element) {
    return !(element instanceof JSElement) || myPlaceFilter.isAcceptable(element);
  }

  public @Nullable PsiElement getContainer() {
    return myContainer;
  }

  public @NotNull VirtualFile getFile() {
    return myFile;
  }

  public ResolveResult @NotNull [] getResolveResults() {
    return myResults;
  }

  public @NotNull ImportContext getImportContext() {
    return myImportContext;
  }

  public @NotNull Project getProject() {
    return myPlace.getProject();
  }

  /**
   * Order matters because several branches return true early. Once the scope and tsconfig checks
   * have passed, those shortcuts skip every later rule.
   */
  public boolean isAvailableForImport(@NotNull PsiElement candidate) {

    if (!isScopeAcceptable(candidate)) {
      return false;
    }

    VirtualFile file = PsiUtilCore.getVirtualFile(candidate);
    // isAccessible is asked whether the candidate's file is reachable from the place's file. A
    // candidate with no virtual file skips this check.
    if (needToCheckConfigAccess(candidate, DialectDetector.isTypeScript(myPlace))
        && file != null && !TypeScriptConfigService.Provider.isAccessible(myPlace.getProject(), myFile, file)) {
      return false;
    }

    // External TypeScript modules are accepted outright, except when the place is an import
    // specifier.
    if (myImportContext != ImportContext.SPECIFIER && candidate instanceof TypeScriptModule && ((TypeScriptModule)candidate).isExternal()) {
      return true;
    }

    // Aliased export specifiers are accepted in every context except BINDING.
    if (myImportContext != ImportContext.BINDING && candidate instanceof ES6ExportSpecifier && ((ES6ExportSpecifier)candidate).getAlias() != null) {
      return true;
    }

    if (myImportContext == ImportContext.SPECIFIER && candidate instanceof JSPsiElementBase) {
      // in normal case only named exported and only from external module
      return ((JSPsiElementBase)candidate).isExported() && ES6PsiUtil.findExternalModule(candidate) != null;
    }

    // A binding accepts only default exports, either elements exported with default or default
    // export assignments.
    if (myImportContext == ImportContext.BINDING)
      return candidate instanceof JSElementBase && ((JSElementBase)candidate).isExportedWithDefault() ||
             candidate instanceof ES6ExportDefaultAssignment;

    // Rejected specifiers stop here, and accepted ones continue to the generic export checks
    // below.
    if (candidate instanceof ES6ExportSpecifier && !isAcceptableExportSpecifier((ES6ExportSpecifier)candidate, myPlace)) {
      return false;
    }
    if (candidate instanceof JSExportAssignment) {
      return true;
    }

    // Reached only by JSElements that are not JSPsiElementBase, because those already returned
    // above.
    if (myImportContext == ImportContext.SPECIFIER && candidate instanceof JSElement) {
      return ES6ImportHandler.isExternalModuleExport((JSElement)candidate);
    }

    if (!ES6PsiUtil.isElementCanBeExported(candidate) && !(candidate instanceof ES6ExportSpecifier)) {
      return false;
    }

    // Without a detectable dialect for the place, nothing is offered.
    DialectOptionHolder holder = getDialectForImporting();
    if (holder == null) {
      return false;
    }
    if (holder.isTypeScript && !TypeScriptAutoImportUtil.isContextAcceptable(candidate, this)) return false;

    JSElement scope = ES6PsiUtil.getExportScope(candidate);
    // The candidate must have an export scope different from the place's. A null scope or the
    // place's own scope both fall through to false.
    if (scope != null && scope != getContainer()) {
      if (holder.isECMA6) {
        // Compile-time-only TypeScript types are refused in ES6 dialects other than Flow.
        if (!holder.isFlow && candidate instanceof TypeScriptCompileTimeType) return false;
        if (TypeScriptPsiUtil.isAugmentationModule(scope)) return false;
        // In ES6 dialects, the candidate's scope must be a TypeScript module or a module (ES6 or CommonJS).
        if (!(scope instanceof TypeScriptModule) && (!(scope instanceof JSModuleStatusOwner) || ((JSModuleStatusOwner)scope).getModuleStatus() == JSModuleStatusOwner.ModuleStatus.NONE)) return false;
        // Internal namespaces are importable only when exported with default.
        if (scope instanceof TypeScriptModule && ((TypeScriptModule)scope).isInternal() && !((TypeScriptModule)scope).isExportedWithDefault()) return false;
      }
      // Every structural check has passed, so the final answer depends on whether the candidate is
      // an exported element for this place.
      return TypeScriptAutoImportUtil.isExportedElement(candidate, this);
    }
    return false;
  }

  /**
   * Protected so subclasses can supply a different dialect than the one detected from the place.
   */
  protected DialectOptionHolder getDialectForImporting() {
    return DialectDetector.dialectOfElement(getPlace());
  }

  /**
   * Compares by reference. If both the place and the candidate lack an export scope (null equals
   * null), the candidate is rejected.
   */
  public boolean isScopeAcceptable(@NotNull PsiElement candidate) {
    JSElement container = ES6PsiUtil.getExportScope(candidate);
    return container != myContainer;
  }
}
