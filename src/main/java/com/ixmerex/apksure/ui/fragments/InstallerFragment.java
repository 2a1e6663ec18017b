package com.ixmerex.apksure.ui.fragments;

import android.net.Uri;

public abstract class InstallerFragment extends SaiBaseFragment {
  public abstract void handleActionView(Uri uri);
}
