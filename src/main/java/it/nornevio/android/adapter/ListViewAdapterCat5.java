/*
 * Lists ListViewItemCat5 entries in list_item_cat5 rows showing title, phone and info, with an
 * expandable details block and a call button. getView fills the texts, applies the asset font and
 * resets the block to collapsed with the plus icon. It then installs two listeners: one toggles
 * the block together with its label and plus/minus icon, the other starts a phone call. Expanded
 * state is held only in the row's views, so rebinding a row collapses it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.model.ListViewItemCat5;

import java.util.ArrayList;

public class ListViewAdapterCat5 extends BaseAdapter {

    private ArrayList<ListViewItemCat5> listViewItemsCat5;
    private Context context;

    public ListViewAdapterCat5(Context context, ArrayList<ListViewItemCat5> listViewItemsCat5)
    {
        this.context = context;
        this.listViewItemsCat5 = listViewItemsCat5;
    }

    @Override
    public int getCount() {
        return listViewItemsCat5.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItemsCat5.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position and is not tied to the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        if (v == null)
        {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.list_item_cat5, null);
        }

        // Final handle on the recycled row, used by the toggle listener; it always refers to this
        // row's current views.
        final View itemView = v;

//CARATTERE SPECIALE
        Typeface font = Typeface.createFromAsset(context.getAssets(),"Qlassik_TB.ttf");

        TextView txtTitle = (TextView)v.findViewById(R.id.txtTitle);
        TextView txtPhone = (TextView)v.findViewById(R.id.txtPhone);
        TextView txtInfo = (TextView)v.findViewById(R.id.txtInfo);

        txtTitle.setText(listViewItemsCat5.get(position).getTitle());
        txtPhone.setText(listViewItemsCat5.get(position).getPhone());
        txtInfo.setText(listViewItemsCat5.get(position).getInfo());

        txtTitle.setTypeface(font);
        txtPhone.setTypeface(font);
        txtInfo.setTypeface(font);

        TextView lblMoreInfo = (TextView)v.findViewById(R.id.lblMoreInfo);
        lblMoreInfo.setTypeface(font);


        // Binding puts the row back to collapsed, so a recycled row shows no expanded state of the
        // item it held before; each row's button then reads the row's own layoutInfo.
        ((LinearLayout) v.findViewById(R.id.layoutInfo)).setVisibility(View.GONE);
        lblMoreInfo.setText("Più informazioni");
        ((ImageView) v.findViewById(R.id.imgMoreInfo)).setImageResource(R.drawable.xx_btn_plus);
        final ImageButton btnMoreInfo = (ImageButton) v.findViewById(R.id.btnMoreInfo);
        // The listener is replaced on each bind, and visibility, label and icon are changed
        // together so the three stay in step.
        btnMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VISIBLE collapses to GONE with the plus icon and Più informazioni; any other
                // visibility expands to VISIBLE with the minus icon and Meno informazioni.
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


        // The number is copied at bind time, so the call uses the phone shown when the row was
        // bound; a null phone would make the URI text tel:null.
        final String numPhone = listViewItemsCat5.get(position).getPhone();
        final ImageButton btnCall = (ImageButton) v.findViewById(R.id.imgCall);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_CALL dials straight away instead of opening the dialer, which on Android
                // needs the CALL_PHONE permission to be granted.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + numPhone));
                context.startActivity(callIntent);

            }
        });


        return v;
    }
}
