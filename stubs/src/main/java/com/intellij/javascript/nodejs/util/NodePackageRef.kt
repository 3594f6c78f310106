// Stands in for the host platform: a reference to a Node.js package by its name.
package com.intellij.javascript.nodejs.util

data class NodePackageRef(val identifier: String)
