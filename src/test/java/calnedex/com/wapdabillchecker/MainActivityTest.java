/*
 * Starts the app through its launch intent, so the test also shows that the launcher opens the
 * activity holding the bill list button. It checks that button's parent holds thirteen buttons,
 * taps one by its label and checks which screen starts. It then follows the bill list button into
 * BillListActivity, which must finish on a back press.
 */
package calnedex.com.wapdabillchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherButtonsStartTheirScreens() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("calnedex.com.wapdabillchecker");
        // The class named by the launch intent is loaded by name and built with that intent,
        // instead of naming the activity directly.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.btn_bill_list).getParent();
        // The parent must hold exactly thirteen children, and each is cast to Button, so any other
        // kind of view there fails the test.
        assertEquals(13, buttons.getChildCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            labels.add(((Button) buttons.getChildAt(i)).getText().toString());
        }
        assertTrue(labels.contains("Bill List"));
        // The button is found by label rather than position; an absent label gives index -1 and
        // the tap then fails with an exception.
        buttons.getChildAt(labels.indexOf("FESCO")).performClick();
        assertEquals(FescoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btn_bill_list).performClick();
        Intent billList = shadowOf(main).getNextStartedActivity();
        assertEquals(BillListActivity.class.getName(), billList.getComponent().getClassName());
        BillListActivity list = Robolectric.buildActivity(BillListActivity.class, billList).setup().get();
        // Back is pressed on the bill list built from the captured intent, and it must leave that
        // activity finishing.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
