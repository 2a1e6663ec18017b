/*
 * Plugin that uploads the given info and reports an Upload result.
 */
package com.lanritra.core.file;

import com.lanritra.api.Canceler;
import com.lanritra.api.OnFinish;
import com.lanritra.api.plugin.Plugin;

public interface FileUploader extends Plugin {

    Canceler upload(Object info, OnFinish<Upload> upload);

}
