/*
 * Binds a list of ListViewItemCat9 entries to rows of the list_item_cat9 layout, filling its text
 * fields and giving each one a typeface loaded from assets. Each bind puts the row back to
 * collapsed; the row's more-info button then toggles its layoutInfo panel, label and icon in
 * place. The imgCall button writes the item's coordinates and a zoom of 18 into static fields of
 * PTG_Around, then starts that activity with a plain intent, so those fields are the only data
 * handed across.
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
import it.nornevio.android.model.ListViewItemCat9;
import it.nornevio.android.palermotiguida.PTG_Around;

import java.util.ArrayList;

public class ListViewAdapterCat9 extends BaseAdapter {
	
	private Context context;
    private ArrayList<ListViewItemCat9> listViewItemsCat9;

    /**
     * Keeps the caller's list by reference, so getCount and getView read its current contents on
     * every call rather than a copy taken here.
     */
    public ListViewAdapterCat9(Context context, ArrayList<ListViewItemCat9> listViewItemsCat9) {
        this.context = context;
        this.listViewItemsCat9 = listViewItemsCat9;
    }

    @Override
    public int getCount() {
        return listViewItemsCat9.size();
    }
 
    @Override
    public Object getItem(int position) {
        return listViewItemsCat9.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when items are inserted or
        // removed.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the list is reused as is; a new row is inflated only when none is
        // offered. Passing a null root means the layout's own root layout parameters are not
        // resolved against the parent.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_cat9, null);
        }
        
        // A final reference lets the click listener below act on this row's views, not on
        // whichever view the adapter binds next.
        final View itemView = convertView;
        
        // The font file is loaded from assets on every bind, once per visible row.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "Qlassik_TB.ttf");
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        TextView txtPresso = (TextView) convertView.findViewById(R.id.txtPresso);
        TextView txtDistante = (TextView) convertView.findViewById(R.id.txtDistante);
        TextView txtStreet = (TextView) convertView.findViewById(R.id.txtStreet);
        TextView txtPhone = (TextView) convertView.findViewById(R.id.txtPhone);
        
        txtTitle.setText(listViewItemsCat9.get(position).getTitle());
        
        txtPresso.setText(listViewItemsCat9.get(position).getPresso());
        txtDistante.setText(listViewItemsCat9.get(position).getDistante());
        txtStreet.setText(listViewItemsCat9.get(position).getStreet());
        // The phone number is shown with a fixed "Telefono: " prefix, so a null phone would appear
        // as "Telefono: null".
        txtPhone.setText("Telefono: " + listViewItemsCat9.get(position).getPhone());
        
        txtTitle.setTypeface(font);
        txtPresso.setTypeface(font);
        txtDistante.setTypeface(font);
        txtStreet.setTypeface(font);
        txtPhone.setTypeface(font);
        
        ((TextView) convertView.findViewById(R.id.lblMoreInfo)).setTypeface(font);
        
        // Binding puts the row back to collapsed, so a recycled row shows no expanded state of the
        // item it held before; each row's button then reads the row's own layoutInfo.
        ((LinearLayout) convertView.findViewById(R.id.layoutInfo)).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.lblMoreInfo)).setText("Più informazioni");
        ((ImageView) convertView.findViewById(R.id.imgMoreInfo)).setImageResource(R.drawable.xx_btn_plus);
        
        ImageButton btnMoreInfo= (ImageButton) convertView.findViewById(R.id.btnMoreInfo);
        btnMoreInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The expanded state lives only in the row's view, not in the item; the visibility
                // of layoutInfo decides which way the toggle goes, and the label text and plus or
                // minus icon are switched with it.
                if(itemView.findViewById(R.id.layoutInfo).getVisibility() == View.VISIBLE){
                	((LinearLayout) itemView.findViewById(R.id.layoutInfo)).setVisibility(View.GONE);
                	((TextView) itemView.findViewById(R.id.lblMoreInfo)).setText("Più informazioni");
                	((ImageView) itemView.findViewById(R.id.imgMoreInfo)).setImageResource(R.drawable.xx_btn_plus);
                }else{                	
                	((LinearLayout) itemView.findViewById(R.id.layoutInfo)).setVisibility(View.VISIBLE);
                	((TextView) itemView.findViewById(R.id.lblMoreInfo)).setText("Meno informazioni");
                	((ImageView) itemView.findViewById(R.id.imgMoreInfo)).setImageResource(R.drawable.xx_btn_minus);
            	}
            }
        });
        
        // The position is copied into a final variable for the listener; since a new listener
        // replaces the old one on every bind, a recycled row always acts on its latest item.
        final int selectedPosition = position;
        
        ImageButton btnZoom= (ImageButton) convertView.findViewById(R.id.imgCall);
        btnZoom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// The map screen gets its start point and zoom level only through these static
            	// fields, so they must be set before startActivity below.
            	PTG_Around.placeStart = new LatLng(listViewItemsCat9.get(selectedPosition).getLat(), listViewItemsCat9.get(selectedPosition).getLongit());
            	PTG_Around.zoom = 18;
            	context.startActivity(new Intent(context, PTG_Around.class));
            }
        });
        
        return convertView;
    }
}
