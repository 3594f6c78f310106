// Stands in for the host platform: the parameters of a language-model request.
package ai.grazie.model.llm.parameters

import ai.grazie.utils.attributes.Attributes

object LLMParameters {
  val temperature: Attributes.Key<Attributes.Value.Double> = Attributes.Key("temperature")
}
