/*
 * Binds ListViewItem entries into simple_list_item rows, each also holding a hidden JSON string
 * taken from a parallel list of maps. The count and items come from listViewItems. The
 * SimpleAdapter parent gets data, resource, from and to, but the overridden getView never calls
 * its binding. Each bind sets the icon resource and then asks an ImageLoader to show an image
 * keyed from the icon value. It then fills the texts and applies the asset font. Both lists are
 * read by the same position, so they must line up entry for entry.
 */
package it.nornevio.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import it.nornevio.android.R;
import it.nornevio.android.model.ListViewItem;
import it.nornevio.android.utils.ImageLoader;
import it.nornevio.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends SimpleAdapter {

    private ArrayList<ListViewItem> listViewItems;
    private Context context;
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Drawable passed to ImageLoader.DisplayImage together with the row's ImageView on every bind.
     */
    int loader = R.drawable.circle_loader;
    public ListViewAdapter(Context context, ArrayList<HashMap<String, Object>> data, int resource, String[] from, int[] to, ArrayList<ListViewItem> listViewItems)
    {
        super(context, data, resource, from, to);
        this.context = context;
        this.listViewItems = listViewItems;
        this.data = data;
    }

    @Override
    public int getCount() {
        return listViewItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        if (v == null)
        {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.simple_list_item, null);
        }

        // The typeface is built from the asset again on every bind, once for each row shown.
        Typeface font = Typeface.createFromAsset(context.getAssets(),"Qlassik_TB.ttf");


        ImageView imgIcon = (ImageView)v.findViewById(R.id.imgPlace);
        TextView txtTitle = (TextView)v.findViewById(R.id.txtTitle);
        TextView txtPresso = (TextView)v.findViewById(R.id.txtPresso);
        TextView txtDistante = (TextView)v.findViewById(R.id.txtDistante);
        TextView hiddenJson = (TextView)v.findViewById(R.id.hiddenJson);


        // The resource is set first, and the ImageLoader call below is then handed the same
        // ImageView, with the icon's int value turned into text to build the image key.
        imgIcon.setImageResource(listViewItems.get(position).getIcon());

        ImageLoader imgLoader = new ImageLoader(context);

        imgLoader.DisplayImage(Utils.formatStringImgFormat(String.valueOf(listViewItems.get(position).getIcon()),"MainPictureAndroidLdpi"), loader, imgIcon);


        txtTitle.setText(listViewItems.get(position).getTitle());
        txtPresso.setText(listViewItems.get(position).getPresso());
        // With a null distance the field is emptied, so a recycled row shows none of the text it
        // last showed.
        if (listViewItems.get(position).getDistante()!=null) {
            txtDistante.setText(Utils.formatDistance(listViewItems.get(position).getDistante()));
        } else {
            txtDistante.setText("");
        }

        if(data!=null)
        {
            // data is indexed by the row's position but sized by listViewItems, so it needs an
            // entry at every such position with a non-null hiddenJson value, or this line throws.
            hiddenJson.setText(data.get(position).get("hiddenJson").toString());
        }

        txtTitle.setTypeface(font);
        txtPresso.setTypeface(font);
        txtDistante.setTypeface(font);

        TextView lblPresso = (TextView)v.findViewById(R.id.lblPresso);
        lblPresso.setTypeface(font);

        TextView lblDistante = (TextView)v.findViewById(R.id.lblDistante);
        lblDistante.setTypeface(font);


        return v;
    }

}
