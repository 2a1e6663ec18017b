/*
 * Hosts a GameUploadChooseFragment for picking installed apps, optionally in single-select mode.
 * start launches it, using startActivityForResult with request code 40000 when single selection is
 * requested from an Activity. In that mode, onAppChooseInterrupt turns a choice into a result: the
 * chosen PackageMeta under the singleSelect key with RESULT_OK, or RESULT_CANCELED when the choice
 * is null.
 */
package com.ixmerex.apksure.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.im.OnAppChooseInterrupt;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.fragments.GameUploadChooseFragment;

public class IncludedManageActivity extends ThemedActivity implements OnAppChooseInterrupt
{
    /**
     * Used both as the extra key and as its expected value.
     */
    public static final String SINGLE_SELECT = "singleSelect";
    public static final int SINGLE_SELECT_REQUEST_CODE = 40000;
    private boolean mSingleSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_stack);

        mSingleSelect = false;

        String singleArg = null;
        Intent intent = getIntent();
        if(intent != null)
        {
            singleArg = intent.getStringExtra(SINGLE_SELECT);
        }

        GameUploadChooseFragment frag = new GameUploadChooseFragment();

        // Any other value, or a missing extra, leaves the screen in normal mode.
        if(singleArg != null && singleArg.equals(SINGLE_SELECT))
        {
            mSingleSelect = true;
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, frag).commit();
        }
    }

    @Override
    public boolean onAppChooseInterrupt(PackageMeta app)
    {
        if(mSingleSelect)
        {
            if(app != null)
            {
                setResult(Activity.RESULT_OK, new Intent().putExtra(SINGLE_SELECT, app));
            }
            else
            {
                setResult(Activity.RESULT_CANCELED, new Intent());
            }
            finishActivity(SINGLE_SELECT_REQUEST_CODE);
        }

        // The return value is true only in single-select mode.
        return mSingleSelect;
    }

    public static boolean start(Context ctx, boolean singleSelect)
    {
        if(ctx != null)
        {
            Intent intent = new Intent(ctx, IncludedManageActivity.class);
            // A non-Activity context cannot receive a result, so it starts the screen normally
            // without the single-select extra, even when singleSelect is true.
            if(singleSelect && ctx instanceof Activity)
            {
                intent.putExtra(SINGLE_SELECT, SINGLE_SELECT);
                ((Activity)ctx).startActivityForResult(intent, SINGLE_SELECT_REQUEST_CODE);
            }
            else
            {
                ctx.startActivity(intent);
            }
        }
        // Always returns false, whether or not anything was started.
        return false;
    }
}
