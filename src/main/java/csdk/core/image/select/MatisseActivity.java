/*
 * A bridge activity for picking images. launch stores the callback and limit in static fields and
 * starts it, onCreate opens the system content picker, and onActivityResult collects the returned
 * Uris, hands them to the callback once and finishes. A second launch before a result overwrites
 * the statics, so only the latest callback hears.
 */
package csdk.core.image.select;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanritra.api.Code;
import com.lanritra.api.ui.OnImageSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat UI's image picker: asks the system's picker for up to max images and hands their Uris to
 * the OnImageSelect of launch (2000, or 2001 when none is picked).
 */
public class MatisseActivity extends Activity {

    private static OnImageSelect sCallback;
    private static int sMax;

    public static boolean launch(Context context, int max, OnImageSelect callback, String reason) {
        if (context == null || max <= 0) {
            return false;
        }
        sCallback = callback;
        sMax = max;
        Intent intent = new Intent(context, MatisseActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker request is already in progress, so it isn't started a second
        // time; its result still reaches onActivityResult.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sMax > 1);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null) {
            // Several picks arrive as ClipData and any beyond sMax are dropped, so 5 picks with a
            // max of 3 keep the first 3; a single pick comes through getData instead.
            for (int i = 0; i < clip.getItemCount() && uris.size() < sMax; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        OnImageSelect callback = sCallback;
        // Cleared before the call, so the callback is invoked at most once for this launch.
        sCallback = null;
        if (callback != null) {
            // Reports failure when the picker did not return RESULT_OK or no Uri came back.
            callback.onImageSelect(resultCode == RESULT_OK && uris.size() > 0 ? Code.CODE_SUCCEED : Code.CODE_FAIL, uris);
        }
        finish();
    }
}
