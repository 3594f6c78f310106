/*
 * Declares SessionUtils as a singleton object with no members.
 */
package com.jetbrains.rdserver.session

object SessionUtils {}
