package calnedex.com.wapdabillchecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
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
        assertEquals("WAPDA Bill Checker", toolbar.getTitle());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 5000);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(10, list.getChildCount());
        View lesco = list.getChildAt(1);
        assertEquals("LESCO", ((TextView) lesco.findViewById(R.id.txt_title)).getText());
        assertEquals("Lahore Electric Supply Company", ((TextView) lesco.findViewById(R.id.txt_name)).getText());

        assertEquals("http://www.lesco.gov.pk/Modules/CustomerBill/CheckBill.asp", openRow(activity, lesco));
        assertEquals("http://210.56.23.106:888/fescobill/", openRow(activity, list.getChildAt(7)));

        ImageView icon = lesco.findViewById(R.id.image);
        MainLooper.idleUntil(() -> icon.getDrawable() != null);
    }

    /** Taps the row and returns the address that the started WebviewwapdaActivity loads. */
    private String openRow(BillListActivity activity, View row) {
        ((ViewGroup) row.findViewById(R.id.container)).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewwapdaActivity.class.getName(), started.getComponent().getClassName());
        WebviewwapdaActivity page = Robolectric.buildActivity(WebviewwapdaActivity.class, started).setup().get();
        return shadowOf(page.webView).getLastLoadedUrl();
    }
}
