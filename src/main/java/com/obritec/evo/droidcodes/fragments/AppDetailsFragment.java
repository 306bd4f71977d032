/*
 * Shows read-only details of one installed application. getInstance stores the entry in a static
 * field and puts its application info in the arguments; onCreate rebuilds the entry from those
 * arguments only when the static field is empty, and onCreateView fills six text views from that
 * static entry. Because the field is static, the most recent getInstance call decides what every
 * instance displays.
 */
package com.obritec.evo.droidcodes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.obritec.adc.R;
import com.obritec.evo.droidcodes.AppEntry;

public class AppDetailsFragment extends SherlockFragment {

    /**
     * Every instance shares whichever entry was passed in last; the arguments keep each
     * instance's own application so that the entry can be rebuilt after the process restarts.
     */
    private static AppEntry appEntry;
    public String aboutus_url="http://www.sample-site.example";

	public static AppDetailsFragment getInstance(AppEntry appEntryObj) {
		AppDetailsFragment fragment = new AppDetailsFragment();
        // Setting the shared entry here means onCreate finds it non-null and skips the rebuild.
        setAppEntry(appEntryObj);
        Bundle args = new Bundle();
        // Only the application info is saved, under the "appinfo" key that onCreate reads back; a
        // null appEntryObj throws here when getInfo is called.
        args.putParcelable("appinfo", appEntryObj.getInfo());
        fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getAppEntry() == null) {
            setAppEntry(new AppEntry(getArguments().getParcelable("appinfo"),
                    getActivity().getPackageManager()));
        }
        // Without this, onOptionsItemSelected is not called for this fragment.
        setHasOptionsMenu(true);
        ActionBar actionBar = getSherlockActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		// Passing null as the parent means the root view's layout params are not taken from the
		// container.
		View view = inflater.inflate(R.layout.activity_appdetails_fragment,
				null, false);

        TextView label = (TextView) view.findViewById(R.id.text);
        // Every field below reads the shared static entry, set by getInstance or onCreate.
        label.setText(getAppEntry().getLabel());

        TextView txtNameApp=(TextView) view.findViewById(R.id.nameApp);
        txtNameApp.setText(getAppEntry().getName());

        TextView txtNamePackageName=(TextView) view.findViewById(R.id.namePackageName);
        txtNamePackageName.setText(getAppEntry().getPackageName());

        TextView txtProcessName=(TextView) view.findViewById(R.id.processName);
        txtProcessName.setText(getAppEntry().getProcessName());

        TextView txtSourceDir=(TextView) view.findViewById(R.id.sourceDir);
        txtSourceDir.setText(getAppEntry().getSourceDir());

        TextView txtTaskAffinity=(TextView)view.findViewById(R.id.taskAffinity);
        txtTaskAffinity.setText(getAppEntry().getTaskAffinity());

		return view;
	}

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Reports every item, home included, as handled without doing anything else.
		return true;
	}
	
	public static AppEntry getAppEntry(){
		return appEntry;
	}
	
	public static void setAppEntry(AppEntry appEntryObj){
		appEntry=appEntryObj;
	}
}
