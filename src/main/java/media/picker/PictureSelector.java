/*
 * Entry point that holds the host activity and an optional fragment in soft references and hands
 * itself to a PictureSelectionModel for further setup; it also builds the result intent that
 * carries the selected media.
 */
package media.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public final class PictureSelector {
    /**
     * Soft references let the activity and fragment be collected under memory pressure, after
     * which getActivity returns null; for the activity case, fragmentRef wraps null.
     */
    private final SoftReference<Activity> activityRef;
    private final SoftReference<Fragment> fragmentRef;

    private PictureSelector(Fragment fragment) {
        // Reads the fragment's activity at this moment, so a fragment that is not yet attached
        // gives a null activity.
        this(fragment.getActivity(), fragment);
    }

    private PictureSelector(Activity activity) {
        this(activity, null);
    }

    private PictureSelector(Activity activity, Fragment fragment) {
        activityRef = new SoftReference<>(activity);
        fragmentRef = new SoftReference<>(fragment);
    }

    public static PictureSelector ofFragment(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public static PictureSelector ofActivity(FragmentActivity activity) {
        return new PictureSelector(activity);
    }

    @Nullable
    Activity getActivity() {
        return activityRef.get();
    }

    public static Intent createResultIntent(ArrayList<LocalMedia> images) {
        // The list goes under the "extra_result_media" key, and readers must use the same key.
        return new Intent().putParcelableArrayListExtra("extra_result_media", images);
    }

    /**
     * model is passed through unchanged, together with this selector.
     */
    public PictureSelectionModel createBuilder(int model) {
        return new PictureSelectionModel(this, model);
    }
}
