/*
 * Pairs a drawable resource id with a name and a URL. doAction opens that URL in a viewer only for
 * one of three known icons.
 */
package com.ixmerex.apksure.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixmerex.apksure.R;

public class PlayerNeeds {
    public int resourse;
    public String needName;
    public String url;

    public PlayerNeeds(int resourse, String needName,String url ) {
        this.resourse = resourse;
        this.needName = needName;
        this.url = url;
    }


    /**
     * Dispatches on the drawable id: only ic_qq_small, ic_google_small and ic_brand_official open
     * the URL, and any other resource id does nothing. All three cases make the same call.
     */
    public void doAction(Context context) {
        switch (resourse){
            case R.drawable.ic_qq_small: {
                goToUrl(url, context);
                break;
            }
            case R.drawable.ic_google_small: {
                goToUrl(url, context);
                break;
            }
            case R.drawable.ic_brand_official: {
                goToUrl(url, context);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Shows a short toast and returns when the URL does not start with "http"; "https" passes
     * because it shares that prefix. A null url throws NullPointerException at startsWith.
     * startActivity with ACTION_VIEW throws ActivityNotFoundException when no app handles the URI.
     */
    private void goToUrl(String url,Context context) {
        if (!url.startsWith("http")) {
            Toast.makeText(context, "非法的链接", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }
}
