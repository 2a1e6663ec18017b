/*
 * Builds the main settings screen from an XML preference resource and reacts to changes on it.
 * Before the preferences load, onCreate stores under "auto_theme" whether the current theme mode
 * is automatic light/dark, so the matching switch shows it. Turning the time-tracker switch either
 * way sets analytics collection to the new value and calls fillStats. fillStats starts the app
 * helper if usage access is granted, or else opens the system usage-access screen, whose result
 * returns through onActivityResult with the same request code. The fragment listens on its shared
 * preferences from onCreatePreferences until onDestroy and restarts the app when
 * "use_old_installer" changes.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.analytics.AnalyticsProvider;
import com.ixmerex.apksure.analytics.DefaultAnalyticsProvider;
import com.ixmerex.apksure.timetracker.Utils.AppHelper;
import com.ixmerex.apksure.timetracker.screens.TimeTrackerActivity;
import com.ixmerex.apksure.ui.dialogs.SingleChoiceListDialogFragment;
import com.ixmerex.apksure.ui.dialogs.base.BaseBottomSheetDialogFragment;
import com.ixmerex.apksure.utils.AlertsUtils;
import com.ixmerex.apksure.utils.PreferencesHelper;
import com.ixmerex.apksure.utils.Theme;
import com.ixmerex.apksure.utils.Utils;

public class PreferencesFragment extends PreferenceFragmentCompat implements
        SingleChoiceListDialogFragment.OnItemSelectedListener,
        BaseBottomSheetDialogFragment.OnDismissListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private AnalyticsProvider mAnalyticsProvider;
    private PreferencesHelper mHelper;
    private Preference mTimeTracker;
    private SwitchPreference mEnableTimeTracker;
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mHelper = PreferencesHelper.getInstance(requireContext());
        mAnalyticsProvider = DefaultAnalyticsProvider.getInstance(requireContext());
        // The value is written before super.onCreate because that call runs onCreatePreferences,
        // which attaches the preferences to their stored values; writing it afterward would leave
        // the switch showing the old state.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putBoolean("auto_theme", Theme.getInstance(requireContext()).getThemeMode() == Theme.Mode.AUTO_LIGHT_DARK)
                .apply();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_main, rootKey);
        mTimeTracker = findPreference("time_tracker");
        // Returning true marks the click as handled.
        mTimeTracker.setOnPreferenceClickListener((p) -> {
            Intent intent = new Intent(requireContext(), TimeTrackerActivity.class);
            requireActivity().startActivity(intent);
            return true;
        });
        mEnableTimeTracker = findPreference("time_tracker_switch");
        // Runs on every toggle, on or off. The new value arrives as a Boolean and is unboxed by
        // the cast, and returning true lets the switch save it.
        mEnableTimeTracker.setOnPreferenceChangeListener((preference, newValue) -> {
            fillStats();
            mAnalyticsProvider.setDataCollectionEnabled(((boolean) newValue));
            return true;
        });

        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDividerHeight(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 arrives both here and in onActivityResult. Here it retries fillStats,
        // which asks again if access is still missing.
        switch (requestCode) {
            case 322:
                // An empty result means the request was interrupted, so it is treated like a
                // denial and the alert is shown.
                if (grantResults.length == 0
                        || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    AlertsUtils.showAlert(this, R.string.error, R.string.permissions_required_storage);
                }
                break;
            case MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS:
                fillStats();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the return from the usage-access settings screen, and only when access was
        // actually granted; otherwise nothing happens.
        if (requestCode == MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS && hasPermission()) {
            AppHelper.initAppHelper(requireContext().getApplicationContext());
        }
    }

    @Override
    public void onItemSelected(String dialogTag, int position) {
    }

    @Override
    public void onDialogDismissed(String dialogTag) {
        switch (dialogTag) {
            case "theme":
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        switch (key) {
            case "use_old_installer":
                // commit() writes synchronously, so the value the preference already stored
                // reaches disk before the process is restarted below.
                pref.edit()
                        .putBoolean("use_old_installer", pref.getBoolean("use_old_installer", false))
                        .commit();
                Utils.hardRestartApp(requireContext());
                break;
        }
    }

    /**
     * Either starts the helper with the application context, which outlives this fragment, or
     * sends the user to grant access; that second path ends in onActivityResult.
     */
    public void fillStats() {
        if (hasPermission()) {
            AppHelper.initAppHelper(requireContext().getApplicationContext());
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        Toast.makeText(requireContext(), "需要授权", Toast.LENGTH_SHORT).show();
        // Usage access cannot be asked for with a runtime dialog, so the user is sent to the
        // system settings list and access is checked again on return.
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
    }

    // Usage access is granted through AppOps rather than a runtime permission
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) requireContext().getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT or MODE_IGNORED read as not granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), requireContext().getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }
}
