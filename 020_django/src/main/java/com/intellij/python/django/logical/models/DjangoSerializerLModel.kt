/*
 * Wraps a Django REST framework serializer class as a navigable logical-model node, optionally
 * tied to one named field and a specific PSI target. Navigation and validity follow the explicit
 * target when one is given, otherwise the serializer's underlying Python class. The nested
 * provider derives the label from that class and the type text from the field name.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.presentation.PresentationProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.intellij.python.django.packages.restFramework.DjangoSerializerClass
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.ui.DjangoBundle
import javax.swing.Icon

@Presentation(provider = DjangoSerializerLModel.SerializerPresentationProvider::class)
data class DjangoSerializerLModel(
  val serializerClass: DjangoSerializerClass,
  val fieldName: String? = null,
  val navigationTarget: PsiElement? = null,
) : PsiTarget {
  /**
   * When `navigationTarget` is null, navigation falls back to the serializer's Python class.
   */
  override fun getNavigationElement(): PsiElement = navigationTarget?.navigationElement ?: serializerClass.pyClass.navigationElement

  /**
   * If a target is set, only the target's validity is checked and the Python class is not
   * consulted.
   */
  override fun isValid(): Boolean = navigationTarget?.isValid ?: serializerClass.pyClass.isValid

  class SerializerPresentationProvider : PresentationProvider<DjangoSerializerLModel>() {
    /**
     * A Python class without a name yields an empty label rather than null.
     */
    override fun getName(t: DjangoSerializerLModel): String = t.serializerClass.pyClass.name.orEmpty()

    /**
     * A set `fieldName` replaces the generic localized serializer label, so a field-level node
     * shows its field name as the type.
     */
    override fun getTypeName(t: DjangoSerializerLModel): String = t.fieldName ?: DjangoBundle.message("django.presentation.serializer.name")

    override fun getIcon(t: DjangoSerializerLModel): Icon = DjangoIcons.LogicalStructure.ClassSerializer
  }
}
