package apksure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmerex.apksure.ui.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** Walking the store's screens in tests: its start, the screen an action opened, what a view shows. */
final class Screens {

    private Screens() {
    }

    /** The store's entry activity as the manifest starts it, once its first calls answered. */
    static MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ApkSureStartTest.launcherOf(RuntimeEnvironment.getApplication())).setup().get();
        ApkSureStartTest.idle();
        return main;
    }

    /** A call to the stand-in as the app makes it, from another device. */
    static JsonObject call(ApkSureServer server, String device, String name, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("device-num", device);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The activity that from started last, created and shown, once its calls answered. */
    static <T extends Activity> T next(Activity from, Class<T> kind) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(kind.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(kind, intent).setup().get();
        ApkSureStartTest.idle();
        return next;
    }

    /** The list's holder at a position, the list laid out on a phone's screen first. */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The view the list's adapter makes and binds for a position. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of the TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The resumed fragment of a kind, among the activity's fragments and theirs. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> kind) {
        return kind.cast(find(activity.getSupportFragmentManager().getFragments(), kind));
    }

    private static Fragment find(List<Fragment> fragments, Class<?> kind) {
        for (Fragment f : fragments) {
            Fragment found = kind.isInstance(f) && f.isResumed() ? f : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), kind) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
