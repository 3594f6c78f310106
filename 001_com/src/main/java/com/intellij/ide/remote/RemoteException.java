package com.intellij.ide.remote;

public class RemoteException extends Exception {
}
