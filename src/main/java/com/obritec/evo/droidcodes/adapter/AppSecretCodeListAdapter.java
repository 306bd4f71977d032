package com.obritec.evo.droidcodes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obritec.adc.R;
import com.obritec.evo.droidcodes.AppSecretCodeEntry;

import java.util.List;

/**
 * Adapter for secret code rows. Each row uses the list_item_icon_text layout and shows an icon, a
 * label and the entry's hash code.
 */
public class AppSecretCodeListAdapter extends ArrayAdapter<AppSecretCodeEntry> {
    private final LayoutInflater mInflater;

    public AppSecretCodeListAdapter(Context context) {
        super(context, R.layout.list_item_icon_text);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces all current rows. A null list leaves the adapter empty instead of failing.
     */
    public void setData(List<AppSecretCodeEntry> data) {
        clear();
        if (data != null) {
            // Skip entries that have no hash code
            for (AppSecretCodeEntry entry : data) {
                if (entry.getHashCode() != null) {
                    add(entry);
                }
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflate a new view layout and cache references
            // to the tag for recycling later.
            convertView = mInflater.inflate(R.layout.list_item_icon_text, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.shareIcon= (ImageView) convertView.findViewById(R.id.share_icon);
            holder.pack_name_text = (TextView) convertView.findViewById(R.id.pack_name_text);
            holder.code_text = (TextView) convertView.findViewById(R.id.code_text);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) convertView.getTag();
        }
        // Set the layout content
        AppSecretCodeEntry item = this.getItem(position);
        // Every field is set again on each call, because a recycled row still shows the entry it
        // held before.
        holder.icon.setImageDrawable(item.getIcon());
        holder.pack_name_text.setText(item.getLabel());
        holder.code_text.setText(item.getHashCode());

        // The listener is replaced on each bind. It only shows a short "Share" toast and does not
        // use the row's entry.
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Share", Toast.LENGTH_SHORT).show();
            }
        });
        return convertView;
    }

    /**
     * Holds the child views, looked up once per inflated row and stored as that row's tag.
     */
    public static class ViewHolder {
        public ImageView icon;
        public ImageView shareIcon;
        public TextView pack_name_text;
        public TextView code_text;
    }
}
