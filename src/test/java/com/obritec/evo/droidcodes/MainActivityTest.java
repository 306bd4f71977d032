/*
 * Drives the whole app once from the start screen under Robolectric. A fake app with a receiver
 * for code 4636 is installed first. Each tab is then opened in turn and its rows are tapped, and
 * the details screen, dialog broadcasts and ad banner are checked. showTab and
 * agreeAndExpectSecretCode hold the repeated steps, and recreate replaces the activity field
 * midway.
 */
package com.obritec.evo.droidcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.obritec.adc.R;
import com.obritec.evo.droidcodes.fragments.AppDetailsFragment;
import com.obritec.evo.droidcodes.fragments.MyDialogFragment;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /**
     * Selects the tab, then idles the main looper so the queued fragment transaction runs. It
     * returns the tab's view cast to the type the caller assigns it to, so a wrong type fails with
     * ClassCastException.
     */
    private <T> T showTab(int position) {
        ActionBar bar = activity.getSupportActionBar();
        bar.selectTab(bar.getTabAt(position));
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T view = (T) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.content))
                .getChildAt(0)).getChildAt(0); // the support library wraps each fragment's view
        return view;
    }

    private void agreeAndExpectSecretCode(String n) {
        shadowOf(Looper.getMainLooper()).idle();
        MyDialogFragment dialog =
                (MyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.okButton.performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Telephony.Sms.Intents.SECRET_CODE_ACTION, sent.getAction());
        assertEquals(Uri.parse("android_secret_code://" + n), sent.getData());
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
    }

    @Test
    public void eachJobIsReachedFromTheStart() {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "org.example.tester";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.processName = "org.example.tester:main";
        pkg.applicationInfo.sourceDir = "/data/app/tester.apk";
        pkg.applicationInfo.taskAffinity = "org.example.affinity";
        pkg.applicationInfo.name = "org.example.tester.TesterApp";
        pkg.applicationInfo.nonLocalizedLabel = "Tester";
        // Installing the package makes loadApps list it under the label Tester. The other fields
        // are what the details screen must show.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = pkg.packageName;
        receiver.activityInfo.name = "org.example.tester.CodeReceiver";
        receiver.activityInfo.applicationInfo = pkg.applicationInfo;
        // The receiver is registered only for the exact 4636 intent, so loadSecretCodes finds one
        // entry for it and none for any other code.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Telephony.Sms.Intents.SECRET_CODE_ACTION,
                        Uri.parse("android_secret_code://4636")), receiver);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();

        // J1: three tabs, the first shown
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(3, bar.getTabCount());
        assertEquals("ALL APPS", bar.getTabAt(0).getText().toString());
        assertEquals("HASH CODES", bar.getTabAt(1).getText());
        assertEquals("SCRET CODES", bar.getTabAt(2).getText());

        // J2, J3: the installed app is listed and its row opens its details
        ListView apps = showTab(0);
        int row = 0;
        // Other apps may be installed too, so the row is searched for by label rather than assumed
        // to sit at a fixed position.
        while (!"Tester".equals(apps.getItemAtPosition(row).toString())) {
            row++;
        }
        apps.performItemClick(null, row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tester", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals("org.example.tester.TesterApp", ((TextView) activity.findViewById(R.id.nameApp)).getText());
        assertEquals("org.example.tester", ((TextView) activity.findViewById(R.id.namePackageName)).getText());
        assertEquals("org.example.tester:main", ((TextView) activity.findViewById(R.id.processName)).getText());
        assertEquals("/data/app/tester.apk", ((TextView) activity.findViewById(R.id.sourceDir)).getText());
        assertEquals("org.example.affinity", ((TextView) activity.findViewById(R.id.taskAffinity)).getText());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Clearing the static entry imitates a killed process, so the label checked after recreate
        // must be shown without it.
        AppDetailsFragment.setAppEntry(null); // as after the process was killed
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tester", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        // Pops the details off the back stack so the next tab switch starts from the list.
        activity.getSupportFragmentManager().popBackStackImmediate();

        // J4, J6: the bundled codes by category; tapping one and Agree runs it
        ExpandableListView codes = showTab(1);
        ExpandableListAdapter adapter = codes.getExpandableListAdapter();
        // Group 0 and its child 1 come from the bundled code list, so these checks change if that
        // list is reordered.
        assertEquals("Phone information", ((Map<?, ?>) adapter.getGroup(0)).get("name"));
        assertEquals("Testing menu", ((Map<?, ?>) adapter.getChild(0, 1)).get("name"));
        assertEquals("*#*#4636#*#*", ((Map<?, ?>) adapter.getChild(0, 1)).get("code"));
        codes.expandGroup(0);
        // With group 0 expanded, the flat positions are 0 for its header, 1 for child 0 and 2 for
        // child 1. This taps Testing menu, *#*#4636#*#*.
        codes.performItemClick(null, 2, 0);
        agreeAndExpectSecretCode("4636");

        // J5: the app answering 4636 is listed with its code
        ListView secret = showTab(2);
        // Exactly one row, because only the fake receiver answers any code, and only 4636.
        assertEquals(1, secret.getCount());
        AppSecretCodeEntry entry = (AppSecretCodeEntry) secret.getItemAtPosition(0);
        assertEquals("Tester", entry.getLabel());
        assertEquals("*#*#4636#*#*", entry.getHashCode());
        secret.performItemClick(null, 0, 0);
        agreeAndExpectSecretCode("4636");

        // J7: the banner, at banner size on this screen
        AdView ad = (AdView) ((ViewGroup) activity.findViewById(R.id.ad_layout)).getChildAt(0);
        // The default test screen is not extra large, so onCreate chose BANNER.
        assertEquals(AdSize.BANNER, ad.getAdSize());
    }
}
