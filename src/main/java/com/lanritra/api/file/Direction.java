/*
 * Transfer direction codes; File.getDirection falls back to DIRECTION_NONE when unset.
 */
package com.lanritra.api.file;

public interface Direction {
    int DIRECTION_NONE = 3233;
    int DIRECTION_UPLOAD = 3234;
    int DIRECTION_DOWNLOAD = 3235;
}
