/*
 * Builds the start screen: onCreate adds three action bar tabs and an ad view. Each tab selection
 * swaps in a TabFragment, whose "tab" argument picks what it builds: installed apps from loadApps,
 * the bundled codes by category, or the receivers found by loadSecretCodes. Row taps call back
 * into the activity: an app opens AppDetailsFragment on the back stack, and a code opens the
 * confirmation dialog. The restoring flag keeps tab callbacks from replacing the content while
 * saved state is put back.
 */
package com.obritec.evo.droidcodes;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.obritec.adc.R;
import com.obritec.evo.droidcodes.adapter.AppSecretCodeListAdapter;
import com.obritec.evo.droidcodes.ads.AdCatalogUtils;
import com.obritec.evo.droidcodes.fragments.AppDetailsFragment;
import com.obritec.evo.droidcodes.fragments.MyDialogFragment;
import com.obritec.evo.droidcodes.model.Category;
import com.obritec.evo.droidcodes.model.Items;
import com.obritec.evo.droidcodes.utils.DCConstants;
import com.obritec.evo.droidcodes.xmlparser.DOMParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: three action bar tabs (all apps, hash codes, secret codes) above an ad banner.
 */
public class MainActivity extends SherlockFragmentActivity implements ActionBar.TabListener {

    /** While true, the fragment manager has put back the content: tabs change no fragment. */
    private boolean restoring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar bar = getSupportActionBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Set before the tabs are added, because adding the first tab selects it and calls
        // onTabSelected. After a restore the fragment manager has already put back the content
        // fragment, and a replace would throw it away.
        restoring = savedInstanceState != null;
        for (CharSequence title : new CharSequence[] {DCConstants.tabListApps,
                DCConstants.tabHashCode, DCConstants.tabSecretCode}) {
            bar.addTab(bar.newTab().setText(title).setTabListener(this));
        }
        if (restoring) {
            // Selecting the saved index while restoring is still true moves the highlight without
            // making a new fragment. Clearing the flag afterwards lets later taps build fragments
            // again.
            bar.setSelectedNavigationItem(savedInstanceState.getInt("tab"));
            restoring = false;
        }
        // Extra-large screens get the leaderboard size and all others the standard banner;
        // MainActivityTest expects the banner on its default screen.
        AdView adView = new AdView(this, AdCatalogUtils.isExtraLargeScreen(this)
                ? AdSize.IAB_LEADERBOARD : AdSize.BANNER);
        ((ViewGroup) findViewById(R.id.ad_layout)).addView(adView);
        adView.loadAd(AdCatalogUtils.createAdRequest());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", getSupportActionBar().getSelectedNavigationIndex());
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (restoring) {
            return;
        }
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab.getPosition());
        fragment.setArguments(args);
        // ft is the action bar's own transaction, committed after this callback returns, so
        // replace only queues the change and no back stack entry is made.
        ft.replace(R.id.content, fragment);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * Replaces the tab content and pushes the change on the back stack, so Back pops the details
     * and brings the tab's list back.
     */
    void showDetails(AppEntry entry) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, AppDetailsFragment.getInstance(entry))
                .addToBackStack(null).commit();
    }

    void askToRun(String code) {
        // 2 gives STYLE_NO_TITLE: dialog_alert carries its own title.
        MyDialogFragment.newInstance(2, code).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Flag 0 asks for no extra metadata. The result holds one AppEntry per app in the
     * PackageManager's order, unsorted, and each entry loads its label here on the UI thread.
     */
    List<AppEntry> loadApps() {
        PackageManager pm = getPackageManager();
        List<AppEntry> apps = new ArrayList<AppEntry>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            apps.add(new AppEntry(info, pm));
        }
        return apps;
    }

    /** One entry per receiver of each *#*#N#*#* code of the bundled list. */
    List<AppSecretCodeEntry> loadSecretCodes(List<Category> categories) {
        PackageManager pm = getPackageManager();
        List<AppSecretCodeEntry> entries = new ArrayList<AppSecretCodeEntry>();
        for (Category category : categories) {
            for (Items item : category.getItems()) {
                String code = item.getValueItem();
                // Only the *#*#N#*#* form can be broadcast, so codes like *#06# are skipped. The
                // length test also rejects an empty N (*#*##*#*) and overlapping forms such as
                // *#*#*#*, where substring(4, 3) would throw. A null value would throw at
                // length().
                if (code.length() <= 8 || !code.startsWith("*#*#") || !code.endsWith("#*#*")) {
                    continue;
                }
                Intent intent = new Intent(Telephony.Sms.Intents.SECRET_CODE_ACTION,
                        Uri.parse("android_secret_code://" + code.substring(4, code.length() - 4)));
                // Each matching receiver adds its own entry, so an app answering two codes appears
                // twice. A code that no receiver answers adds nothing.
                for (ResolveInfo receiver : pm.queryBroadcastReceivers(intent, 0)) {
                    ApplicationInfo app = receiver.activityInfo.applicationInfo;
                    entries.add(new AppSecretCodeEntry(app.loadIcon(pm),
                            app.loadLabel(pm).toString(), code));
                }
            }
        }
        return entries;
    }

    /** The content of one tab, chosen by its "tab" argument. */
    public static class TabFragment extends SherlockFragment
            implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            MainActivity activity = (MainActivity) getActivity();
            // Position 0 builds the app list. Positions 1 and 2 both parse the bundled code list
            // first, each time the view is created.
            int tab = getArguments().getInt("tab");
            if (tab == 0) {
                return list(new ArrayAdapter<AppEntry>(activity,
                        android.R.layout.simple_list_item_1, activity.loadApps()));
            }
            List<Category> categories = new DOMParser().getData(activity);
            if (tab == 2) {
                AppSecretCodeListAdapter adapter = new AppSecretCodeListAdapter(activity);
                adapter.setData(activity.loadSecretCodes(categories));
                return list(adapter);
            }
            // groups and children are parallel: children.get(i) holds the rows of group i. The
            // "name" and "code" keys feed the from arrays below, and "code" is read back in
            // onChildClick.
            List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
            List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
            for (Category category : categories) {
                groups.add(Collections.singletonMap("name", category.getNameCategory()));
                List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
                for (Items item : category.getItems()) {
                    Map<String, String> row = new HashMap<String, String>();
                    row.put("name", item.getNameItem());
                    row.put("code", item.getValueItem());
                    rows.add(row);
                }
                children.add(rows);
            }
            ExpandableListView view = new ExpandableListView(activity);
            view.setAdapter(new SimpleExpandableListAdapter(activity,
                    groups, android.R.layout.simple_expandable_list_item_1,
                    new String[] {"name"}, new int[] {android.R.id.text1},
                    children, android.R.layout.simple_expandable_list_item_2,
                    new String[] {"name", "code"}, new int[] {android.R.id.text1, android.R.id.text2}));
            view.setOnChildClickListener(this);
            return view;
        }

        /**
         * Shared by tabs 0 and 2, with this fragment as the click listener, so onItemClick tells
         * the tabs apart by the row's type.
         */
        private ListView list(ArrayAdapter<?> adapter) {
            ListView view = new ListView(getActivity());
            view.setAdapter(adapter);
            view.setOnItemClickListener(this);
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MainActivity activity = (MainActivity) getActivity();
            Object item = parent.getItemAtPosition(position);
            // Anything that is not an AppEntry is taken to be an AppSecretCodeEntry, which holds
            // because list is only used for those two adapters.
            if (item instanceof AppEntry) {
                activity.showDetails((AppEntry) item);
            } else {
                activity.askToRun(((AppSecretCodeEntry) item).getHashCode());
            }
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
            // getChild returns the row map built in onCreateView, so "code" is the raw text from
            // the bundled list. Returning true marks the click as handled.
            Map<?, ?> row = (Map<?, ?>) parent.getExpandableListAdapter().getChild(group, child);
            ((MainActivity) getActivity()).askToRun((String) row.get("code"));
            return true;
        }
    }
}
