package com.intellij.ide.cache

/** A backend plug-in as the licensing code of a host session knows it; made by a member that the code looks up. */
interface c
