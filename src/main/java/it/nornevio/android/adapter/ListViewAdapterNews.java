/*
 * Binds ListViewItemNews entries to rows of news_list_item, filling title, presso, date, month,
 * distance and a hidden JSON text, and giving the visible texts a typeface loaded from assets. It
 * extends SimpleAdapter but overrides count, item lookup and view binding, so the resource, from
 * and to arguments reach only the superclass. The row count and most texts come from
 * listViewItems, while the parallel data maps supply just each row's hiddenJson value. The two
 * lists are matched by position, so data needs an entry at every position listViewItems has.
 */
package it.nornevio.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.model.ListViewItemNews;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapterNews extends SimpleAdapter {

	int loader = R.drawable.circle_loader;
	/**
	 * One map per row, read here only for its "hiddenJson" key at the same position as the
	 * matching list item.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private Context context;
    private ArrayList<ListViewItemNews> listViewItems;

    public ListViewAdapterNews(Context context, ArrayList<HashMap<String, Object>> data,
            int resource, String[] from, int[] to,ArrayList<ListViewItemNews> listViewItems) {
    	super(context,data,resource,from,to);
    	this.context = context;
        this.listViewItems = listViewItems;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The count comes from listViewItems, not from data, so data must be at least as long to
        // avoid an index error in getView.
        return listViewItems.size();
    }
 
    @Override
    public Object getItem(int location) {
        return listViewItems.get(location);
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given one and inflates a new one only when it is null.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.news_list_item, null);
        }
        
        Typeface font = Typeface.createFromAsset(context.getAssets(), "Qlassik_TB.ttf");
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        TextView txtPresso = (TextView) convertView.findViewById(R.id.txtPresso);
        TextView txtDate = (TextView) convertView.findViewById(R.id.txtDate);
        TextView txtMonth = (TextView) convertView.findViewById(R.id.txtMonth);
        TextView hiddenJson = (TextView) convertView.findViewById(R.id.hiddenJson);
        
        txtTitle.setText(listViewItems.get(position).getTitle());
        
        // A null presso empties the field, so a recycled row shows none of the text it held.
        if(listViewItems.get(position).getPresso() != null)
        	txtPresso.setText(listViewItems.get(position).getPresso());
        else
        	txtPresso.setText("");
        
        txtDate.setText(listViewItems.get(position).getDate());
        txtMonth.setText(listViewItems.get(position).getMonth());
        // toString is called on the map value, so a missing "hiddenJson" key or a null value
        // throws a NullPointerException during binding.
        hiddenJson.setText(data.get(position).get("hiddenJson").toString());
        
        ((TextView) convertView.findViewById(R.id.txtDistante)).setText(listViewItems.get(position).getDistance());
        
        // txtDistante and the two labels get the same font through direct lookups just below.
        txtTitle.setTypeface(font);
        txtPresso.setTypeface(font);
        txtDate.setTypeface(font);
        txtMonth.setTypeface(font);
        
        ((TextView) convertView.findViewById(R.id.lblPresso)).setTypeface(font);
        ((TextView) convertView.findViewById(R.id.lblDistante)).setTypeface(font);
        ((TextView) convertView.findViewById(R.id.txtDistante)).setTypeface(font);
        
        return convertView;
    }
}
