/*
 * Lists MediaRouter routes in an AdapterView. Each row is inflated once and reused through a
 * tagged holder that shows the route's name. The public devices list is the only data source, and
 * it is read live on every call.
 */
package com.jwplayer.ui.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import com.videotron.clubillico.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for listing available devices in a {@link BaseAdapter} view.
 */
public final class CastDeviceAdapter extends BaseAdapter {
    /**
     * Starts empty and may be replaced by callers. As with any BaseAdapter, the list view sees
     * changes only after notifyDataSetChanged.
     */
    public List<MediaRouter.RouteInfo> devices = new ArrayList();

    /**
     * Caches the name TextView so recycled rows skip findViewById.
     */
    public final class CastDeviceViewHolder {
        TextView deviceNameView;

        public CastDeviceViewHolder(View view) {
            this.deviceNameView = (TextView) view.findViewById(R.id.device_name_list_item);
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.devices.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.devices.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is the hash of the route's toString. Two routes whose strings hash alike get the
        // same id.
        return this.devices.get(i).toString().hashCode();
    }

    @Override // android.widget.Adapter
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        CastDeviceViewHolder castDeviceViewHolder;
        // A new row is inflated and given a holder only when there is no recycled view. A recycled
        // view brings its holder back through its tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.components_cast_device_list_item, viewGroup, false);
            castDeviceViewHolder = new CastDeviceViewHolder(view);
            view.setTag(castDeviceViewHolder);
        } else {
            castDeviceViewHolder = (CastDeviceViewHolder) view.getTag();
        }
        // getItem returns Object, hence the cast. An index outside devices throws
        // IndexOutOfBoundsException from List.get.
        castDeviceViewHolder.deviceNameView.setText(((MediaRouter.RouteInfo) getItem(i)).getName());
        return view;
    }
}
