/*
 * Lists ListViewItemCat11 entries in list_item_cat11 rows and lets each row open the PTG_Around
 * screen centred on its place. getView fills the title, presso and distante texts and applies the
 * asset font to them and to their labels. The row's button writes the place and a zoom of 18 into
 * PTG_Around's static placeStart and zoom fields, then starts that activity. Those fields, not
 * Intent extras, carry the target, so the last tap wins.
 */
package it.nornevio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import it.nornevio.android.R;
import it.nornevio.android.model.ListViewItemCat11;
import it.nornevio.android.palermotiguida.PTG_Around;

import java.util.ArrayList;

public class ListViewAdapterCat11 extends BaseAdapter {

    private ArrayList<ListViewItemCat11> listViewItemsCat11;
    private Context context;

    public ListViewAdapterCat11(Context context, ArrayList<ListViewItemCat11> listViewItemsCat11)
    {
        this.context = context;
        this.listViewItemsCat11 = listViewItemsCat11;
    }

    @Override
    public int getCount() {
        return listViewItemsCat11.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItemsCat11.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position and is not tied to the item it shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        if (v == null)
        {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.list_item_cat11, null);
        }

//CARATTERE SPECIALE
        Typeface font = Typeface.createFromAsset(context.getAssets(),"Qlassik_TB.ttf");

        TextView txtTitle = (TextView)v.findViewById(R.id.txtTitle);
        TextView txtPresso = (TextView)v.findViewById(R.id.txtPresso);
        TextView txtDistante = (TextView)v.findViewById(R.id.txtDistante);

        txtTitle.setText(listViewItemsCat11.get(position).getTitle());
        txtPresso.setText(listViewItemsCat11.get(position).getPresso());
        txtDistante.setText(listViewItemsCat11.get(position).getDistante());

        txtTitle.setTypeface(font);
        txtPresso.setTypeface(font);
        txtDistante.setTypeface(font);

        TextView lblPresso = (TextView)v.findViewById(R.id.lblPresso);
        lblPresso.setTypeface(font);

        TextView lblDistante = (TextView)v.findViewById(R.id.lblDistante);
        lblDistante.setTypeface(font);


        // Only the position is captured; the item is looked up again at click time, so the list
        // must still hold an entry at this position when the button is tapped.
        final int itemPosition = position;
        final ImageButton btnZoom = (ImageButton) v.findViewById(R.id.imgCall);
        btnZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    LatLng place = new LatLng(listViewItemsCat11.get(itemPosition).getLat(), listViewItemsCat11.get(itemPosition).getLongit());
                    // The static fields are set before startActivity, so they already hold this
                    // place and zoom when the activity is launched.
                    PTG_Around.placeStart = place;
                    PTG_Around.zoom = 18.0f;

                    Intent iAround = new Intent(context, PTG_Around.class);
                    context.startActivity(iAround);


            }
        });



        return v;
    }
}
