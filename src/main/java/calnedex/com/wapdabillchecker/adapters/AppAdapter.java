/*
 * Binds a list of app entries to RecyclerView rows. Each row shows the app name and an icon loaded
 * by Picasso, and its progress bar is hidden once the icon load succeeds or fails. Tapping the row
 * or its install button opens the entry's link with an ACTION_VIEW intent. The list passed to the
 * constructor is held and changed in place by addItem, clearData and setData. A nested AsyncTask
 * turns a Base64 data URI into a bitmap off the main thread and sets it on an ImageView.
 */
package calnedex.com.wapdabillchecker.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import calnedex.com.wapdabillchecker.R;
import calnedex.com.wapdabillchecker.model.AppInfo;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    public static final String TAG = AppAdapter.class.getSimpleName();
    private List<AppInfo> infoList;
    private Context context;
    /**
     * Scratch field overwritten by each bind and each click. The handlers re-read the list by
     * position rather than relying on its value.
     */
    AppInfo appInfo;

    /**
     * Layout resource inflated for every row, chosen by the caller.
     */
    int layout;

    public AppAdapter(Context context, List<AppInfo> items, int layout) {
        this.infoList = items;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.
                from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        appInfo = infoList.get(position);

        viewHolder.txt_app_name.setText(appInfo.getApp_name());
        // This first request shows the placeholder. The second request below, with fit() and a
        // callback, is the one that hides the progress bar.
        Picasso.with(context).load(appInfo.getApp_image()).noFade().placeholder(R.drawable.no).into(viewHolder.app_image);

        try {


            Picasso.with(context).load(appInfo.getApp_image()).noFade().fit().into(viewHolder.app_image, new Callback() {
                @Override
                public void onSuccess() {
                    viewHolder.progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onError() {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    // On failure the row shows a bundled drawable instead of staying on the
                    // placeholder.
                    Picasso.with(context).load(R.drawable.load).into(viewHolder.app_image);

                }
            });

        } catch (IllegalArgumentException ex) {
            Log.e("", "getUser_pic(): " + ex.toString());
        }



        viewHolder.list_item_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the tap opens the link of the entry
                // this row was bound to.
                appInfo = infoList.get(position);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getApp_link())));

            }
        });
        viewHolder.btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appInfo = infoList.get(position);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getApp_link())));

            }
        });


    }

    /**
     * Only appends and sends no notification, so the caller must tell the RecyclerView about the
     * insert.
     */
    public void addItem(AppInfo item) {
        infoList.add(item);
    }

    public void clearData() {
        // Removes the head entry size times; 3 items mean three remove(0) calls, then one range
        // notification covering rows 0 to 2. The list must support remove.
        int size = this.infoList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.infoList.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

    public void setData(List<AppInfo> appInfos) {
        // Because clear runs first, passing the adapter's own list leaves it empty.
        infoList.clear();
        infoList.addAll(appInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View list_item_view;
        ImageView app_image;
        TextView txt_app_name;
        Button btn_install;
        ProgressBar progressBar;

        public ViewHolder(View v) {
            super(v);
            list_item_view = v;
            app_image = v.findViewById(R.id.app_image);
            txt_app_name = v.findViewById(R.id.txt_appname);
            btn_install = v.findViewById(R.id.btn_install);
            progressBar = v.findViewById(R.id.prgressbar);


        }
    }

    /**
     * Decodes in doInBackground, then sets the result on the captured ImageView in onPostExecute
     * on the main thread.
     */
    public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first argument is used.
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            // Everything after the first comma is decoded, so "prefix,payload" gives "payload".
            // With no comma, indexOf returns -1 and the whole string is decoded.
            try {
                // decode the Base64 payload of a data URI
                String base64Image = urldisplay.substring(urldisplay.indexOf(",") + 1);
                byte[] decodedBytes = Base64.decode(
                        base64Image,
                        Base64.DEFAULT);
                // Returns null when the bytes are not a decodable image.
                bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            } catch (Exception e) {
                // Malformed Base64 throws IllegalArgumentException, which lands here, and the task
                // then returns null.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result clears the ImageView.
            bmImage.setImageBitmap(result);
        }
    }
}
