/*
 * Lists ListViewItemCat6 places in list_item_cat6 rows. Each row has title, presso, distante,
 * street, phone and website texts, a collapsible details block, and a button that opens PTG_Around
 * on the place. getView fills and styles the texts, resets the block to collapsed with its plus
 * icon, and installs two listeners. The toggle works only on the row's own views. The map button
 * writes the place and a zoom of 18 into PTG_Around's static placeStart and zoom fields before
 * starting it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import it.nornevio.android.R;
import it.nornevio.android.model.ListViewItemCat6;
import it.nornevio.android.palermotiguida.PTG_Around;

import java.util.ArrayList;

public class ListViewAdapterCat6 extends BaseAdapter {

    private ArrayList<ListViewItemCat6> listViewItemsCat6;
    private Context context;

    public ListViewAdapterCat6(Context context, ArrayList<ListViewItemCat6> listViewItemsCat6)
    {
        this.context = context;
        this.listViewItemsCat6 = listViewItemsCat6;
    }

    @Override
    public int getCount() {
        return listViewItemsCat6.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItemsCat6.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        if (v == null)
        {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.list_item_cat6, null);
        }

        // Final reference captured by the toggle listener, so each click acts on this row's
        // layoutInfo, lblMoreInfo and imgMoreInfo.
        final View itemView = v;

//CARATTERE SPECIALE
        Typeface font = Typeface.createFromAsset(context.getAssets(),"Qlassik_TB.ttf");

        TextView txtTitle = (TextView)v.findViewById(R.id.txtTitle);
        TextView txtPresso = (TextView)v.findViewById(R.id.txtPresso);
        TextView txtDistante = (TextView)v.findViewById(R.id.txtDistante);
        TextView txtStreet = (TextView)v.findViewById(R.id.txtStreet);
        TextView txtPhone = (TextView)v.findViewById(R.id.txtPhone);
        TextView txtWebsite = (TextView)v.findViewById(R.id.txtWebsite);

        txtTitle.setText(listViewItemsCat6.get(position).getTitle());
        txtPresso.setText(listViewItemsCat6.get(position).getPresso());
        txtDistante.setText(listViewItemsCat6.get(position).getDistante());
        txtStreet.setText(listViewItemsCat6.get(position).getStreet());
        // The phone text gets a fixed Telefono: prefix; a null phone shows as Telefono: null.
        txtPhone.setText("Telefono: " + listViewItemsCat6.get(position).getPhone());
        txtWebsite.setText(listViewItemsCat6.get(position).getWebsite());

        txtTitle.setTypeface(font);
        txtPresso.setTypeface(font);
        txtDistante.setTypeface(font);
        txtStreet.setTypeface(font);
        txtPhone.setTypeface(font);
        txtWebsite.setTypeface(font);

        TextView lblMoreInfo = (TextView)v.findViewById(R.id.lblMoreInfo);
        lblMoreInfo.setTypeface(font);


        // Binding puts the row back to collapsed, so a recycled row shows no expanded state of the
        // item it held before; each row's button then reads the row's own layoutInfo.
        ((LinearLayout) v.findViewById(R.id.layoutInfo)).setVisibility(View.GONE);
        lblMoreInfo.setText("Più informazioni");
        ((ImageView) v.findViewById(R.id.imgMoreInfo)).setImageResource(R.drawable.xx_btn_plus);
        final ImageButton btnMoreInfo = (ImageButton) v.findViewById(R.id.btnMoreInfo);
        // Each bind replaces the previous listener, so a recycled row carries one toggle for its
        // current item.
        btnMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction follows the block's visibility: VISIBLE collapses it and shows
                // plus with Più informazioni, while GONE or INVISIBLE expands it and shows minus
                // with Meno informazioni.
                if(itemView.findViewById(R.id.layoutInfo).getVisibility() == View.VISIBLE)
                {
                    LinearLayout vMoreInfo = (LinearLayout) itemView.findViewById(R.id.layoutInfo);
                    vMoreInfo.setVisibility(View.GONE);
                    TextView lblMoreInfo = (TextView)itemView.findViewById(R.id.lblMoreInfo);
                    lblMoreInfo.setText("Più informazioni");

                    ImageView imgMoreInfo = (ImageView)itemView.findViewById(R.id.imgMoreInfo);
                    imgMoreInfo.setImageResource(R.drawable.xx_btn_plus);
                }
                else
                {

                    LinearLayout vMoreInfo = (LinearLayout) itemView.findViewById(R.id.layoutInfo);
                    vMoreInfo.setVisibility(View.VISIBLE);

                    TextView lblMoreInfo = (TextView)itemView.findViewById(R.id.lblMoreInfo);
                    lblMoreInfo.setText("Meno informazioni");
                    ImageView imgMoreInfo = (ImageView)itemView.findViewById(R.id.imgMoreInfo);
                    imgMoreInfo.setImageResource(R.drawable.xx_btn_minus);


                }
            }
        });


        // Only the position is kept; the item's latitude and longitude are read when the button is
        // tapped, so the list must still have that position then.
        final int itemPosition = position;
        final ImageButton btnZoom = (ImageButton) v.findViewById(R.id.imgCall);
        btnZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LatLng place = new LatLng(listViewItemsCat6.get(itemPosition).getLat(), listViewItemsCat6.get(itemPosition).getLongit());
                // The target passes through static fields, so a later tap on any row overwrites
                // it; they are set before startActivity so they already hold this place when the
                // activity is launched.
                PTG_Around.placeStart = place;
                PTG_Around.zoom = 18.0f;

                Intent iAround = new Intent(context, PTG_Around.class);
                context.startActivity(iAround);


            }
        });



        return v;
    }
}
