/*
 * Models a Django signal receiver linked to a sender model as a navigable logical structure node.
 * A receiver is either a decorated function or an element registered at a call site. Each variant
 * records an anchor for navigation and validity, a named element for the label and the trigger
 * method name. The nested provider turns these into the node's name and type text.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.presentation.PresentationProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.PsiTarget
import com.jetbrains.django.DjangoIcons
import com.jetbrains.python.psi.PyFunction
import javax.swing.Icon

@Presentation(provider = DjangoSignalLModel.SignalPresentationProvider::class)
internal class DjangoSignalLModel(
  private val receiver: SignalReceiver,
  private val sender: DjangoModelLModel,
) : PsiTarget {

  /**
   * The private constructor limits receivers to the two nested variants.
   */
  sealed class SignalReceiver private constructor(val anchor: PsiElement, val namedElement: PsiNamedElement, val triggerMethodName: String) {
    /**
     * For a decorated function, that function serves as both the anchor and the named element.
     */
    class Decorator(receiver: PyFunction, triggerMethodName: String) : SignalReceiver(receiver, receiver, triggerMethodName)

    /**
     * For a registration call, navigation goes to the call site while the label comes from the
     * registered receiver.
     */
    class Call(receiver: PsiNamedElement, callPlace: PsiElement, triggerMethodName: String) : SignalReceiver(callPlace, receiver, triggerMethodName)
  }

  override fun getNavigationElement(): PsiElement = receiver.anchor.navigationElement

  /**
   * Validity tracks only the anchor, so for a call-based receiver it depends on the call site.
   */
  override fun isValid(): Boolean = receiver.anchor.isValid

  class SignalPresentationProvider : PresentationProvider<DjangoSignalLModel>() {
    /**
     * A receiver without a name yields an empty label.
     */
    override fun getName(t: DjangoSignalLModel): String = t.receiver.namedElement.name.orEmpty()

    /**
     * The trigger method name follows a literal "| " prefix, so a trigger named `x` displays as "|
     * x".
     */
    override fun getTypeName(t: DjangoSignalLModel): String = "| ${t.receiver.triggerMethodName}"

    override fun getIcon(t: DjangoSignalLModel): Icon = DjangoIcons.LogicalStructure.SignalFunction
  }

}
