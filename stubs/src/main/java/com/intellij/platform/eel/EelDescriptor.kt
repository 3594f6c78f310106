// Stands in for the host platform: names the environment (local machine, container...) that a project runs in.
package com.intellij.platform.eel

interface EelDescriptor
