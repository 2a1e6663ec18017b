/*
 * Listener asked to open a File through the given Api, returning a boolean.
 */
package com.lanritra.api.file;

import com.lanritra.api.Api;
import com.lanritra.api.Listener;

public interface FileOpener extends Listener {
    boolean open(Api on, File file);
}
