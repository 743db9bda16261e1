package io.realm;

import android.widget.BaseAdapter;

/**
 * Stand-in for io.realm:android-adapters' RealmBaseAdapter (not served), on the in-memory Realm
 * stand-in (see Realm): a list adapter over Realm data that refreshes after writes change it.
 */
public abstract class RealmBaseAdapter<T extends RealmModel> extends BaseAdapter {
    protected OrderedRealmCollection<T> adapterData;
    private final RealmChangeListener<RealmResults<T>> listener = results -> notifyDataSetChanged();

    public RealmBaseAdapter(OrderedRealmCollection<T> data) {
        this.adapterData = data;
        if (data instanceof RealmResults && data.isValid()) ((RealmResults<T>) data).addChangeListener(listener);
    }

    @Override
    public int getCount() {
        return adapterData == null || !adapterData.isValid() ? 0 : adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData == null || !adapterData.isValid() ? null : adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        if (adapterData instanceof RealmResults) ((RealmResults<T>) adapterData).removeChangeListener(listener);
        this.adapterData = data;
        if (data instanceof RealmResults && data.isValid()) ((RealmResults<T>) data).addChangeListener(listener);
        notifyDataSetChanged();
    }
}
