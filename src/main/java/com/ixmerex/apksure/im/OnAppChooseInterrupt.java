/*
 * Hook given a chosen app's PackageMeta, returning a boolean answer.
 */
package com.ixmerex.apksure.im;

import com.ixmerex.apksure.model.common.PackageMeta;

public interface OnAppChooseInterrupt {

    public boolean onAppChooseInterrupt(PackageMeta packageMeta);
}
