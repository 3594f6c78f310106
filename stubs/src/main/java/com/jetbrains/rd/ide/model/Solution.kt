// Stands in for the host platform: the protocol model of the solution (the project) a client works on.
package com.jetbrains.rd.ide.model

class Solution
