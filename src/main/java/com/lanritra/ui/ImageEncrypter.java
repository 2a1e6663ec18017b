/*
 * Declares one operation that maps a source string to an encrypted string.
 */
package com.lanritra.ui;

public interface ImageEncrypter {
    String encrypt(String source);
}
