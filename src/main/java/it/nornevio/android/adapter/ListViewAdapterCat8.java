/*
 * Lists ListViewItemCat8 entries as list_item_cat8 rows showing a title and a phone number, each
 * with a button that places a call to that number. getView reuses or inflates the row, then fills
 * and styles the texts with the asset font. It also replaces the call button's listener, which
 * holds the number read at bind time.
 */
package it.nornevio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.model.ListViewItemCat8;

import java.util.ArrayList;

public class ListViewAdapterCat8 extends BaseAdapter {

    private ArrayList<ListViewItemCat8> listViewItemsCat8;
    private Context context;

    public ListViewAdapterCat8(Context context, ArrayList<ListViewItemCat8> listViewItemsCat8)
    {
        this.context = context;
        this.listViewItemsCat8 = listViewItemsCat8;
    }

    @Override
    public int getCount() {
        return listViewItemsCat8.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItemsCat8.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not item keys, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        if (v == null)
        {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.list_item_cat8, null);
        }

//CARATTERE SPECIALE
        Typeface font = Typeface.createFromAsset(context.getAssets(),"Qlassik_TB.ttf");

        TextView txtTitle = (TextView)v.findViewById(R.id.txtTitle);
        TextView txtPhone = (TextView)v.findViewById(R.id.txtPhone);

        txtTitle.setText(listViewItemsCat8.get(position).getTitle());
        txtPhone.setText(listViewItemsCat8.get(position).getPhone());


        txtTitle.setTypeface(font);
        txtPhone.setTypeface(font);


        TextView lblPhone = (TextView)v.findViewById(R.id.lblPhone);
        lblPhone.setTypeface(font);


        // Copied when the row is bound, so the call goes to the number the row is currently
        // showing; a rebind replaces both the number and the listener.
        final String numPhone = listViewItemsCat8.get(position).getPhone();
        final ImageButton btnCall = (ImageButton) v.findViewById(R.id.imgCall);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_CALL places the call directly, which on Android requires the CALL_PHONE
                // permission; a null phone would give the URI tel:null.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + numPhone));
                context.startActivity(callIntent);

            }
        });


        return v;
    }
}
