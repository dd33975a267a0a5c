/*
 * Robolectric test of the bill list screen. It checks the toolbar title and its contrast, the
 * count of ten entries and one row's texts. It then taps rows and follows each started intent into
 * WebviewwapdaActivity to read the address that screen loads. The row icon arrives from another
 * thread, so the test waits on the main looper for it. Last, the toolbar's button must finish the
 * activity.
 */
package calnedex.com.wapdabillchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillListActivityTest {

    @Test
    public void tappingACompanyOpensItsBillPage() {
        BillListActivity activity = Robolectric.setupActivity(BillListActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.appbar);
        TextView title = child(toolbar, TextView.class);
        assertEquals("WAPDA Bill Checker", title.getText());
        // The title colour must reach a contrast ratio of at least 4.5 to 1 against the toolbar
        // colour; the cast requires the toolbar background to be a solid ColorDrawable.
        assertTrue("title readable on the toolbar", ColorUtils.calculateContrast(title.getCurrentTextColor(),
                ((ColorDrawable) toolbar.getBackground()).getColor()) >= 4.5);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // Only laid-out rows are children, so at least five of the ten must fit on screen for
        // getChildAt(4) below to exist.
        assertTrue("rows on screen: " + list.getChildCount(), list.getChildCount() >= 5);
        View lesco = list.getChildAt(1);
        assertEquals("LESCO", ((TextView) lesco.findViewById(R.id.txt_title)).getText());
        assertEquals("Lahore Electric Supply Company", ((TextView) lesco.findViewById(R.id.txt_name)).getText());

        assertEquals("http://www.lesco.gov.pk/Modules/CustomerBill/CheckBill.asp", openRow(activity, lesco));
        assertEquals("http://210.56.23.106:888/pescobill/", openRow(activity, list.getChildAt(4)));

        ImageView icon = lesco.findViewById(R.id.image);
        // The icon is set later from another thread, so the looper runs until it appears or
        // MainLooper's time limit fails the test.
        MainLooper.idleUntil(() -> icon.getDrawable() != null);

        // The first ImageButton directly inside the toolbar is tapped, and that must leave the
        // activity finishing.
        child(toolbar, ImageButton.class).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches direct children only, not deeper levels, returns the first one of the type, and
     * fails the test when none matches.
     */
    private static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the row and returns the address that the started WebviewwapdaActivity loads. */
    private String openRow(BillListActivity activity, View row) {
        ((ViewGroup) row.findViewById(R.id.container)).getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each openRow call sees only the
        // start caused by its own tap.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewwapdaActivity.class.getName(), started.getComponent().getClassName());
        // Setting up the page with the captured intent runs its onCreate, which loads the address
        // into its WebView; the shadow records that address.
        WebviewwapdaActivity page = Robolectric.buildActivity(WebviewwapdaActivity.class, started).setup().get();
        return shadowOf(page.webView).getLastLoadedUrl();
    }
}
