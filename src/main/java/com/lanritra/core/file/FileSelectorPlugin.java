/*
 * Plugin that picks files for a Select request, reporting chosen paths through OnFileSelectFinish.
 */
package com.lanritra.core.file;

import com.lanritra.api.Api;
import com.lanritra.api.Canceler;
import com.lanritra.api.file.Select;
import com.lanritra.api.plugin.Plugin;

public interface FileSelectorPlugin extends Plugin {

    Canceler select(Api api, Select fileSelect, OnFileSelectFinish finish);

}
