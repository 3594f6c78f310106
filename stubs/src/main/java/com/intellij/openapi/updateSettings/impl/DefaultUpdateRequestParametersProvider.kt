// Stands in for the host platform: the update-request parameters; the update service adds nothing of its own.
package com.intellij.openapi.updateSettings.impl

import com.intellij.util.Url

open class DefaultUpdateRequestParametersProvider {
  open fun amendUpdateRequest(url: Url): Url = url
}
