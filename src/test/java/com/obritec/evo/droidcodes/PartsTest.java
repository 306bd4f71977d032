/*
 * Tests single parts outside the tab flow: the confirmation dialog for each kind of code and for
 * Cancel, the secret-code adapter's filtering and row binding, and the screen-size check behind
 * the ad size. Each test gets a new activity from the field initializer.
 */
package com.obritec.evo.droidcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obritec.adc.R;
import com.obritec.evo.droidcodes.adapter.AppSecretCodeListAdapter;
import com.obritec.evo.droidcodes.ads.AdCatalogUtils;
import com.obritec.evo.droidcodes.fragments.MyDialogFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Shows a dialog tagged with its own code and idles the looper so its buttons exist before the
     * click. The dialog is returned for checks on its views.
     */
    private MyDialogFragment answer(String code, boolean agree) {
        MyDialogFragment dialog = MyDialogFragment.newInstance(2, code);
        dialog.show(activity.getSupportFragmentManager(), code);
        shadowOf(Looper.getMainLooper()).idle();
        (agree ? dialog.okButton : dialog.cancelButton).performClick();
        return dialog;
    }

    @Test
    public void agreeRunsEachKindOfCodeAndCancelRunsNone() {
        // A code outside the *#*#N#*#* form is dialed: the started intent is ACTION_CALL with the
        // code as the URI's scheme-specific part.
        answer("*#1234#", true);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("*#1234#", call.getData().getSchemeSpecificPart());

        answer("1234", true);
        assertEquals(Uri.parse("android_secret_code://1234"),
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());

        // Cancel and an empty code send nothing more: the broadcast count stays at the one from
        // 1234, and no further activity starts. The empty-code dialog still shows its title.
        answer("*#*#4636#*#*", false);
        assertEquals("Droid Codes", answer("", true).txtTitle.getText().toString());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void secretCodeAdapterSkipsEntriesWithoutCodeAndBindsRows() {
        Drawable icon = new ColorDrawable();
        AppSecretCodeListAdapter adapter = new AppSecretCodeListAdapter(activity);
        // setData drops the entry with a null code, leaving one row.
        adapter.setData(Arrays.asList(new AppSecretCodeEntry(icon, "None", null),
                new AppSecretCodeEntry(icon, "Tester", "*#*#4636#*#*")));
        assertEquals(1, adapter.getCount());

        View row = adapter.getView(0, null, null);
        assertEquals(icon, ((ImageView) row.findViewById(R.id.icon)).getDrawable());
        assertEquals("Tester", ((TextView) row.findViewById(R.id.pack_name_text)).getText().toString());
        assertEquals("*#*#4636#*#*", ((TextView) row.findViewById(R.id.code_text)).getText().toString());
        // The only effect of the share icon checked here is a Share toast.
        row.findViewById(R.id.share_icon).performClick();
        assertEquals("Share", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAnExtraLargeScreenIsExtraLarge() {
        assertFalse(AdCatalogUtils.isExtraLargeScreen(activity));
        // Setting the xlarge qualifier makes the same check return true.
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(AdCatalogUtils.isExtraLargeScreen(RuntimeEnvironment.getApplication()));
    }
}
