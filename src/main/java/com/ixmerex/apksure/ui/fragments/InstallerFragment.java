/*
 * Declares a Model-based SaiBaseFragment whose subclasses must implement handleActionView for a
 * given Uri.
 */
package com.ixmerex.apksure.ui.fragments;

import com.ixmerex.apksure.model.Model;
import android.net.Uri;

public abstract class InstallerFragment extends SaiBaseFragment<Model> {
  public abstract void handleActionView(Uri uri);
}
