package calnedex.com.wapdabillchecker.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import calnedex.com.wapdabillchecker.MainLooper;
import calnedex.com.wapdabillchecker.R;
import calnedex.com.wapdabillchecker.model.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppAdapterTest {

    private static AppInfo app(String name, String link) {
        AppInfo app = new AppInfo();
        app.setApp_name(name);
        app.setApp_link(link);
        return app;
    }

    @Test
    public void rowsAreBoundAndInstallOpensThatAppsLink() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<AppInfo> apps = new ArrayList<>();
        apps.add(app("Gas Bill", "https://apps.example/gas"));
        apps.add(app("Water Bill", "https://apps.example/water"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AppAdapter(activity, apps, R.layout.item_app));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals("Gas Bill", ((TextView) list.getChildAt(0).findViewById(R.id.txt_appname)).getText());
        assertEquals("Water Bill", ((TextView) list.getChildAt(1).findViewById(R.id.txt_appname)).getText());
        list.getChildAt(1).findViewById(R.id.btn_install).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://apps.example/water"), view.getData());
    }

    private static ImageView decode(String dataUri) {
        ImageView image = new ImageView(Robolectric.setupActivity(Activity.class));
        image.setImageDrawable(new ColorDrawable());
        AppAdapter.DownloadImageTask task = new AppAdapter.DownloadImageTask(image);
        task.execute(dataUri);
        MainLooper.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return image;
    }

    @Test
    public void dataUriIsDecodedIntoTheImageAndABadOneClearsIt() {
        Bitmap bitmap = ((BitmapDrawable) decode("data:image/png;base64,"
                + "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAD0lEQVR42mNgaPgPQigUAFhcCPuqLtDdAAAAAElFTkSuQmCC")
                .getDrawable()).getBitmap();
        assertEquals(2, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());

        assertNull(((BitmapDrawable) decode("data:image/png;base64,not*base64").getDrawable()).getBitmap());
    }
}
