package com.ixmerex.csdk.framework.beans;

/**
 * Something that holds resources until destroy is called.
 */
public interface Disposable {

    void destroy();
}
