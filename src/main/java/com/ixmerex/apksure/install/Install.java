/*
 * Marker type for installable items; its only contract is the inherited naming.
 */
package com.ixmerex.apksure.install;

import com.ixmerex.apksure.flag.Named;

public interface Install extends Named {

}
