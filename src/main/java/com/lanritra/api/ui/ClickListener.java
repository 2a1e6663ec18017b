/*
 * Empty supertype shared by OnViewClick and OnViewLongClick; it declares no methods.
 */
package com.lanritra.api.ui;

public interface ClickListener {
}
