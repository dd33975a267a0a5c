/*
 * Binds Bill entries to RecyclerView rows that show a title, a name and the same circle-cropped
 * bulb icon. Tapping a row's ripple container starts WebviewwapdaActivity with the tapped Bill
 * under the "info" extra. The caller's list is held and edited in place by addItem, clearData and
 * setData.
 */
package calnedex.com.wapdabillchecker.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import calnedex.com.wapdabillchecker.R;
import calnedex.com.wapdabillchecker.WebviewwapdaActivity;
import calnedex.com.wapdabillchecker.model.Bill;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {

    public static final String TAG = BillAdapter.class.getSimpleName();
    private List<Bill> infoList;
    private Context context;
    /**
     * Shared scratch field, reassigned on every bind and every click.
     */
    Bill Info;
    int layout;
    public static int id;

    public BillAdapter(Context context, List<Bill> items, int layout) {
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
        Info = infoList.get(position);

        viewHolder.txt_title.setText(Info.getTitle());
        viewHolder.txt_name.setText(Info.getName());
        // The same bundled drawable is used on every row; only the text differs.
        Picasso.with(context).load(R.drawable.bulb)
                .transform(new CropCircleTransformation())
                .into(viewHolder.logo);


        // The listener sits on lyt_parent, not on the root item view.
        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-reads by the bind-time position so the tapped row's Bill is sent.
                Info = infoList.get(position);
                Intent intent = new Intent();
                // This putExtra overload compiles only because Bill is Serializable or Parcelable.
                intent.putExtra("info",Info);
                intent.setClass(context, WebviewwapdaActivity.class);
                context.startActivity(intent);

            }
        });

    }

    public void addItem(Bill item) {
        // Sends no notification; callers must notify the adapter themselves.
        infoList.add(item);
    }

    public void clearData() {
        // Empties the list from the head: 4 bills give four remove(0) calls, then one
        // notifyItemRangeRemoved(0, 4).
        int size = this.infoList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.infoList.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

    public void setData(List<Bill> bills) {
        // If bills is this adapter's own list, clear empties it before addAll runs, leaving no
        // rows.
        infoList.clear();
        infoList.addAll(bills);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View list_item_view;
        TextView txt_name,txt_title;
        ImageView logo;
        MaterialRippleLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            list_item_view = v;
            txt_name = v.findViewById(R.id.txt_name);
            txt_title = v.findViewById(R.id.txt_title);
            // The layout's container view must be a MaterialRippleLayout, or this assignment throws.
            lyt_parent = v.findViewById(R.id.container);
            logo = v.findViewById(R.id.image);

        }
    }
}
