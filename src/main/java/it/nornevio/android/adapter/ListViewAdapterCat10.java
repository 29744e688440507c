/*
 * Shows ListViewItemCat10 rows, each with title, presso and distante texts and a block that a
 * button expands or collapses. getView reuses or inflates the row, fills the texts and applies the
 * asset font. It then resets the block to collapsed and installs a click listener that toggles it.
 * The toggle state lives only in the row's views, not in the items, so it is lost whenever a row
 * is rebound.
 */
package it.nornevio.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.model.ListViewItemCat10;

import java.util.ArrayList;

public class ListViewAdapterCat10 extends BaseAdapter {

    private ArrayList<ListViewItemCat10> listViewItemsCat10;
    private Context context;

    public ListViewAdapterCat10(Context context, ArrayList<ListViewItemCat10> listViewItemsCat10)
    {
        this.context = context;
        this.listViewItemsCat10 = listViewItemsCat10;
    }

    @Override
    public int getCount() {
        return listViewItemsCat10.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItemsCat10.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        if (v == null)
        {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This adapter inflates list_item_cat6, so it relies on that layout holding every id
            // looked up below, including layoutInfo, lblMoreInfo and btnMoreInfo.
            v = vi.inflate(R.layout.list_item_cat6, null);
        }

        // Final copy of the row so the click listener can reach this row's views; it is the
        // recycled view itself, so the listener acts on whatever item the row now holds.
        final View itemView = v;

//CARATTERE SPECIALE
        Typeface font = Typeface.createFromAsset(context.getAssets(),"Qlassik_TB.ttf");

        TextView txtTitle = (TextView)v.findViewById(R.id.txtTitle);
        TextView txtPresso = (TextView)v.findViewById(R.id.txtPresso);
        TextView txtDistante = (TextView)v.findViewById(R.id.txtDistante);

        txtTitle.setText(listViewItemsCat10.get(position).getTitle());
        txtPresso.setText(listViewItemsCat10.get(position).getPresso());
        txtDistante.setText(listViewItemsCat10.get(position).getDistante());

        txtTitle.setTypeface(font);
        txtPresso.setTypeface(font);
        txtDistante.setTypeface(font);

        TextView lblMoreInfo = (TextView)v.findViewById(R.id.lblMoreInfo);
        lblMoreInfo.setTypeface(font);


        // Binding puts the row back to collapsed, so a recycled row shows no expanded state of the
        // item it held before; each row's button then reads the row's own layoutInfo.
        ((LinearLayout) v.findViewById(R.id.layoutInfo)).setVisibility(View.GONE);
        lblMoreInfo.setText("Più informazioni");
        final ImageButton btnMoreInfo = (ImageButton) v.findViewById(R.id.btnMoreInfo);
        // setOnClickListener replaces the listener left by an earlier bind, so a recycled row has
        // just one.
        btnMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The block's current visibility decides the direction: VISIBLE goes to GONE with
                // the label back to Più informazioni, and anything else, INVISIBLE included, goes
                // to VISIBLE with Meno informazioni.
                if(itemView.findViewById(R.id.layoutInfo).getVisibility() == View.VISIBLE)
                {
                    LinearLayout vMoreInfo = (LinearLayout) itemView.findViewById(R.id.layoutInfo);
                    vMoreInfo.setVisibility(View.GONE);
                    TextView lblMoreInfo = (TextView)itemView.findViewById(R.id.lblMoreInfo);
                    lblMoreInfo.setText("Più informazioni");
                }
                else
                {

                    LinearLayout vMoreInfo = (LinearLayout) itemView.findViewById(R.id.layoutInfo);
                    vMoreInfo.setVisibility(View.VISIBLE);

                    TextView lblMoreInfo = (TextView)itemView.findViewById(R.id.lblMoreInfo);
                    lblMoreInfo.setText("Meno informazioni");


                }
            }
        });



        return v;
    }
}
