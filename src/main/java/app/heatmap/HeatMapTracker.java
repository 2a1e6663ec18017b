/*
 * Tracker subclass that passes its constructor arguments through, adding the fixed string
 * "heat_map" as the last one.
 */
package app.heatmap;

import android.annotation.TargetApi;
import android.app.Activity;

@TargetApi(16)
class HeatMapTracker extends Tracker {

   HeatMapTracker(Activity activity, String resourcePkg, String UMPHId, String UMPHskey) {
       super (activity, resourcePkg, UMPHId, UMPHskey, "heat_map");
   }
}
