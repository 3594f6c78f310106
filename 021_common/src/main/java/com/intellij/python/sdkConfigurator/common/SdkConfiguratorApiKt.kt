/*
 * Defines a per-project remote topic whose messages are ModulesDTO values encoded with their
 * kotlinx serializer.
 */
package com.intellij.python.sdkConfigurator.common

import com.intellij.platform.rpc.topics.ProjectRemoteTopic

val SHOW_SDK_CONFIG_UI_TOPIC: ProjectRemoteTopic<ModulesDTO> = ProjectRemoteTopic("PySDKConfigurationUITopic", ModulesDTO.serializer())
