// Stands in for the host platform: a list that is small in the common case (here a plain array list).
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
