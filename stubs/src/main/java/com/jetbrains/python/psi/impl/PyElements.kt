// Stands in for the host platform: the elements of a Python file that PyReader builds.
package com.jetbrains.python.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet
import com.intellij.psi.util.PsiTreeUtil
import com.jetbrains.python.PyTokenTypes
import com.jetbrains.python.psi.*
import com.jetbrains.python.psi.types.TypeEvalContext

/** An element lives as long as its file's text is the one it was read from. */
abstract class PyElementImpl(private val file: PyFileImpl?, private var text: String) : PyElement {
  private val generation = file?.generation ?: 0
  private var parentElement: PsiElement? = null
  val children: MutableList<PyElementImpl> = mutableListOf()

  fun <T : PyElementImpl> adopt(child: T): T {
    child.parentElement = this
    children += child
    return child
  }

  internal fun setText(text: String) {
    this.text = text
  }

  fun descendants(): Sequence<PyElementImpl> = children.asSequence().flatMap { sequenceOf(it) + it.descendants() }

  override fun getParent(): PsiElement? = parentElement
  override fun getText(): String = text
  override fun getName(): String? = null
  override fun getContainingFile(): PyFileImpl = file!!
  override fun getProject(): Project = containingFile.project
  override fun isValid(): Boolean = containingFile.isValid && generation == containingFile.generation
  override fun toString(): String = "${javaClass.simpleName}(${name ?: text})"
}

class PyIdentifierImpl(file: PyFileImpl, text: String) : PyElementImpl(file, text), ASTNode {
  override fun getNode(): ASTNode = this
  override fun getElementType(): IElementType = PyTokenTypes.IDENTIFIER
  override fun getStartOffset(): Int = 0
  override fun getChildren(filter: TokenSet?): Array<ASTNode> = emptyArray()
}

class PyClassImpl(file: PyFileImpl, private val name: String, bases: List<PyExpressionImpl>, private val decorators: PyDecoratorListImpl)
  : PyElementImpl(file, ""), PyClass {
  private val identifier = adopt(PyIdentifierImpl(file, name))
  private val bases = bases.onEach { adopt(it) }.filter { it !is PyKeywordArgumentImpl }

  init {
    adopt(decorators)
  }

  override fun getName(): String = name
  override fun getNameIdentifier(): PsiElement = identifier
  override fun getIdentifyingElement(): PsiElement = identifier
  override fun getDecoratorList(): PyDecoratorList = decorators
  override fun getSuperClassExpressions(): Array<PyExpression> = bases.toTypedArray()

  override fun getQualifiedName(): String? {
    if (PsiTreeUtil.getParentOfType(this, PyFunction::class.java, true) != null) return null
    val prefix = PsiTreeUtil.getParentOfType(this, PyClass::class.java, true)?.qualifiedName ?: PyResolver.qualifiedName(containingFile)
    return if (prefix.isNullOrEmpty()) name else "$prefix.$name"
  }

  override fun getSuperClasses(context: TypeEvalContext?): Array<PyClass> =
    bases.mapNotNull { (it as? PyReferenceExpression)?.reference?.resolve() as? PyClass }.toTypedArray()

  override fun getAncestorClasses(context: TypeEvalContext?): List<PyClass> {
    val result = mutableListOf<PyClass>()
    fun visit(cls: PyClass) {
      for (superClass in cls.getSuperClasses(context)) {
        if (superClass !in result && superClass != this) {
          result += superClass
          visit(superClass)
        }
      }
    }
    visit(this)
    return result
  }

  override fun isSubclass(parent: PyClass, context: TypeEvalContext?): Boolean = parent == this || parent in getAncestorClasses(context)

  override fun getClassAttributes(): List<PyTargetExpression> =
    children.filterIsInstance<PyAssignmentStatementImpl>().flatMap { it.targets.filterIsInstance<PyTargetExpression>() }

  override fun findClassAttribute(name: String, inherited: Boolean, context: TypeEvalContext?): PyTargetExpression? =
    classAttributes.lastOrNull { it.name == name }
    ?: if (inherited) getAncestorClasses(context).firstNotNullOfOrNull { it.findClassAttribute(name, false, context) } else null

  override fun getMethods(): Array<PyFunction> = children.filterIsInstance<PyFunction>().toTypedArray()
  override fun getNestedClasses(): Array<PyClass> = children.filterIsInstance<PyClass>().toTypedArray()
}

class PyFunctionImpl(file: PyFileImpl, text: String, private val name: String, decorators: PyDecoratorListImpl) : PyElementImpl(file, text), PyFunction {
  init {
    adopt(decorators)
  }

  override fun getName(): String = name
}

class PyDecoratorListImpl(file: PyFileImpl, text: String) : PyElementImpl(file, text), PyDecoratorList {
  override fun getDecorators(): Array<PyDecorator> = children.filterIsInstance<PyDecorator>().toTypedArray()
}

class PyDecoratorImpl(file: PyFileImpl, text: String, private val expression: PyExpressionImpl?) : PyElementImpl(file, text), PyDecorator {
  init {
    expression?.let { adopt(it) }
  }

  override fun getExpression(): PyExpression? = expression
  override fun getName(): String? = ((expression as? PyCallExpression)?.callee ?: expression)?.name
}

class PyAssignmentStatementImpl(file: PyFileImpl, text: String, val targets: List<PyExpressionImpl>, private val value: PyExpressionImpl?)
  : PyElementImpl(file, text), PyAssignmentStatement {
  init {
    targets.forEach { adopt(it) }
    value?.let { adopt(it) }
  }

  override fun getTargets(): Array<PyExpression> = targets.toTypedArray()
  override fun getAssignedValue(): PyExpression? = value
}

abstract class PyExpressionImpl(file: PyFileImpl, text: String) : PyElementImpl(file, text), PyExpression

class PyTargetExpressionImpl(file: PyFileImpl, private val name: String) : PyExpressionImpl(file, name), PyTargetExpression {
  override fun getName(): String = name
  override fun findAssignedValue(): PyExpression? = (parent as? PyAssignmentStatement)?.assignedValue
}

class PyReferenceExpressionImpl(file: PyFileImpl, text: String, private val qualifier: PyExpressionImpl?, private val name: String)
  : PyExpressionImpl(file, text), PyReferenceExpression {
  init {
    qualifier?.let { adopt(it) }
  }

  override fun getName(): String = name

  override fun getReference(): PsiReference = object : PsiReference {
    override fun getElement(): PsiElement = this@PyReferenceExpressionImpl

    override fun resolve(): PsiElement? =
      if (qualifier == null) containingFile.findExportedName(name)
      else (qualifier as? PyReferenceExpression)?.reference?.resolve()?.let { PyResolver.member(it, name) }
  }
}

class PyCallExpressionImpl(file: PyFileImpl, text: String, private val callee: PyExpressionImpl, private val arguments: List<PyExpressionImpl>)
  : PyExpressionImpl(file, text), PyCallExpression {
  init {
    adopt(callee)
    arguments.forEach { adopt(it) }
  }

  override fun getCallee(): PyExpression = callee
  override fun getArguments(): Array<PyExpression> = arguments.toTypedArray()
}

class PyKeywordArgumentImpl(file: PyFileImpl, text: String, private val keyword: String) : PyExpressionImpl(file, text) {
  override fun getName(): String = keyword
  val valueExpression: PyExpression? get() = children.firstOrNull() as? PyExpression
}

class PyStringLiteralImpl(file: PyFileImpl, text: String) : PyExpressionImpl(file, text) {
  val stringValue: String get() = text.trimStart(*"rbuRBUfF".toCharArray()).trim('\'', '"')
}

class PyOtherExpressionImpl(file: PyFileImpl, text: String) : PyExpressionImpl(file, text)
