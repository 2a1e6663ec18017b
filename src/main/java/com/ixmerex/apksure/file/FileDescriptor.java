package com.ixmerex.apksure.file;

import java.io.InputStream;

/** A file to install from: its name, length and content. */
public interface FileDescriptor {
    String name() throws Exception;

    long length() throws Exception;

    InputStream open() throws Exception;
}
