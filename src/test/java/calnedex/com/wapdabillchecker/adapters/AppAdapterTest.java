/*
 * Tests AppAdapter and its DownloadImageTask. The first test serves image bytes from a local
 * HttpServer set as the JVM's HTTP proxy and fills a RecyclerView with three AppInfo rows. It
 * waits until each visible row has hidden its progress bar and shows an image. Then it checks the
 * images, the names and that an install tap or a row tap opens that app's link. The second test
 * runs DownloadImageTask directly on data URIs and checks one decoded size and one failed decode.
 */
package calnedex.com.wapdabillchecker.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import calnedex.com.wapdabillchecker.MainLooper;
import calnedex.com.wapdabillchecker.R;
import calnedex.com.wapdabillchecker.model.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppAdapterTest {

    private static AppInfo app(String name, String link, String image) {
        AppInfo app = new AppInfo();
        app.setApp_name(name);
        app.setApp_link(link);
        app.setApp_image(image);
        return app;
    }

    /**
     * The cast assumes the row's image is a BitmapDrawable, which holds once a download has
     * finished.
     */
    private static Bitmap imageOf(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.app_image)).getDrawable()).getBitmap();
    }

    /** Each row's progress bar is hidden and an image stands in its place. */
    private static boolean rowsLoaded(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.prgressbar).getVisibility() != View.GONE
                    || ((ImageView) row.findViewById(R.id.app_image)).getDrawable() == null) {
                return false;
            }
        }
        // An empty list counts as not loaded, so the wait cannot pass before any row is laid out.
        return list.getChildCount() > 0;
    }

    /** The images come from this machine's server, reached as the JVM's HTTP proxy; one is missing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsShowTheirImagesAndInstallOpensThatAppsLink() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root. The app's own bulb drawable is served so that the download can be compared with
        // the decoded resource.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/bulb.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every path except /missing.png gets the PNG; that path gets a 404 with length -1,
            // which tells HttpServer to send no body.
            boolean found = !exchange.getRequestURI().getPath().equals("/missing.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            exchange.getResponseBody().write(found ? png : new byte[0]);
            exchange.close();
        });
        server.start();
        // With the proxy set, each image address is requested from this server instead of from its
        // own host, whatever that host name is.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            // A bare Activity hosts the list, so only the adapter and its row layout are
            // exercised.
            Activity activity = Robolectric.setupActivity(Activity.class);
            List<AppInfo> apps = new ArrayList<>();
            apps.add(app("Gas Bill", "https://apps.example/gas", "http://images.example/gas.png"));
            apps.add(app("Water Bill", "https://apps.example/water", "http://images.example/missing.png"));
            apps.add(app("Power Bill", "https://apps.example/power", "http://images.example/power.png"));
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new AppAdapter(activity, apps, R.layout.item_app));
            activity.setContentView(list);
            // The downloads finish on other threads and post back to the main looper, so the
            // looper runs until every row is loaded.
            MainLooper.idleUntil(() -> rowsLoaded(list));

            // All three rows must be laid out at the same time.
            assertEquals(3, list.getChildCount());
            Resources res = activity.getResources();
            assertTrue(imageOf(list.getChildAt(0)).sameAs(BitmapFactory.decodeResource(res, R.drawable.bulb)));
            // The row whose image got the 404 must show the load drawable instead.
            assertTrue(imageOf(list.getChildAt(1)).sameAs(BitmapFactory.decodeResource(res, R.drawable.load)));
            assertEquals("Gas Bill", ((TextView) list.getChildAt(0).findViewById(R.id.txt_appname)).getText());
            assertEquals("Water Bill", ((TextView) list.getChildAt(1).findViewById(R.id.txt_appname)).getText());
            // Both the install button and a tap on the whole row must start a view intent for that
            // row's own link.
            list.getChildAt(1).findViewById(R.id.btn_install).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse("https://apps.example/water"), view.getData());
            list.getChildAt(2).performClick();
            assertEquals(Uri.parse("https://apps.example/power"), shadowOf(activity).getNextStartedActivity().getData());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    private static ImageView decode(String dataUri) {
        ImageView image = new ImageView(Robolectric.setupActivity(Activity.class));
        // A ColorDrawable is set first, so a decode result has to replace it; the bad URI case
        // then finds a BitmapDrawable with a null bitmap.
        image.setImageDrawable(new ColorDrawable());
        AppAdapter.DownloadImageTask task = new AppAdapter.DownloadImageTask(image);
        task.execute(dataUri);
        // The task posts its result to the main looper, so the looper runs until the task reports
        // FINISHED.
        MainLooper.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return image;
    }

    @Test
    public void dataUriIsDecodedIntoTheImageAndABadOneClearsIt() {
        // The base64 PNG in this data URI must decode to a bitmap 2 pixels wide and 3 high.
        Bitmap bitmap = ((BitmapDrawable) decode("data:image/png;base64,"
                + "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAD0lEQVR42mNgaPgPQigUAFhcCPuqLtDdAAAAAElFTkSuQmCC")
                .getDrawable()).getBitmap();
        assertEquals(2, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());

        // The * character is not valid base64, so decoding fails, and the image must end up with a
        // BitmapDrawable that holds no bitmap.
        assertNull(((BitmapDrawable) decode("data:image/png;base64,not*base64").getDrawable()).getBitmap());
    }
}
