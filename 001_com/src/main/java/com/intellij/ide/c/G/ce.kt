package com.intellij.ide.c.G

/** Hosts the licensed sessions of connected clients; its members are looked up by the code that calls them. */
interface ce
