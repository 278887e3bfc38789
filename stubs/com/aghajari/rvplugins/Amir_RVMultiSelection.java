package com.aghajari.rvplugins;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.TreeSet;

/**
 * Replacement of the multi-selection plug-in: an adapter around another one. A long press (or a tap, when
 * allowed) starts selecting; then taps toggle items. Each item gets a selection view from
 * eventname_oncreateselectionviewholder, shown or hidden through _onshowselectionview/_onhideselectionview.
 */
public class Amir_RVMultiSelection extends AbsObjectWrapper<RecyclerView.Adapter<RecyclerView.ViewHolder>> {
    private final TreeSet<Integer> selected = new TreeSet<Integer>();
    private BA ba;
    private String e;
    private boolean multi;
    private boolean canStartWithClick;
    private boolean autoNotify;
    private boolean stopWhenUnselect;

    private static class Holder extends RecyclerView.ViewHolder {
        final RecyclerView.ViewHolder inner;
        final View child;

        Holder(RecyclerView.ViewHolder inner, View child) {
            super(inner.itemView);
            this.inner = inner;
            this.child = child;
        }
    }

    public void Initialize(final RecyclerView.Adapter<RecyclerView.ViewHolder> inner, BA ba, String eventName) {
        this.ba = ba;
        e = eventName.toLowerCase(BA.cul);
        selected.clear();
        multi = false;
        setObject(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return inner.getItemCount();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder vh = inner.onCreateViewHolder(parent, viewType);
                ConcreteViewWrapper child = (ConcreteViewWrapper) raise("_oncreateselectionviewholder", vh.itemView,
                        viewType);
                final Holder h = new Holder(vh, child.getObject());
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (multi || canStartWithClick)
                            toggle(h);
                    }
                });
                h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        toggle(h);
                        return true;
                    }
                });
                return h;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Holder h = (Holder) holder;
                inner.onBindViewHolder(h.inner, position);
                raise("_onbindselectionviewholder", h.itemView, h.child, position);
                raise(selected.contains(position) ? "_onshowselectionview" : "_onhideselectionview", h.itemView,
                        h.child, position, false);
            }
        });
    }

    private Object raise(String event, Object... args) {
        return ba.raiseEvent(getObject(), e + event, args);
    }

    private void toggle(Holder h) {
        int position = h.getAdapterPosition();
        boolean started = !multi;
        multi = true;
        boolean nowSelected = selected.add(position) || !selected.remove(position);
        raise("_onselectedchange", h.itemView, h.child, position, selected.size(), nowSelected, started);
        if (autoNotify)
            getObject().notifyItemChanged(position);
        if (stopWhenUnselect && selected.isEmpty())
            StopMultiSelection(true);
    }

    public void setCanStartMultiSelectionWithClick(boolean value) {
        canStartWithClick = value;
    }

    public void setAutoSetVisible(boolean value) {
    }

    public void setAutoNotifi(boolean value) {
        autoNotify = value;
    }

    public void setStopWhenUnselectItems(boolean value) {
        stopWhenUnselect = value;
    }

    public boolean getIsMultiSelection() {
        return multi;
    }

    public void StopMultiSelection(boolean notify) {
        multi = false;
        ClearSelectionItems(notify);
        raise("_onstopmultiselection");
    }

    public void ClearSelectionItems(boolean notify) {
        selected.clear();
        if (notify && getObject() != null)
            getObject().notifyDataSetChanged();
    }

    /** The selected positions, lowest first. */
    public List getSelectedItems() {
        List l = new List();
        l.Initialize();
        l.getObject().addAll(selected);
        return l;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public boolean IsSelected(int position) {
        return selected.contains(position);
    }
}
