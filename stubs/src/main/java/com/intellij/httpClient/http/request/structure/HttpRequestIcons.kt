// Stands in for the host platform: the icon of an HTTP method list, a blank placeholder here.
package com.intellij.httpClient.http.request.structure

import com.intellij.util.ui.EmptyIcon
import javax.swing.Icon

fun provideIcon(httpMethods: String): Icon = EmptyIcon.create(16)
