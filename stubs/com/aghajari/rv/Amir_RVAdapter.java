package com.aghajari.rv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Replacement of the RecyclerView adapter wrapper. Each item is a panel as wide as a column; the module's
 * eventname_getitemcount, _oncreateviewholder(panel, viewType) and _onbindviewholder(panel, position) fill it.
 */
public class Amir_RVAdapter extends AbsObjectWrapper<RecyclerView.Adapter<RecyclerView.ViewHolder>> {
    public final int LOOP_NEVER = 0;

    static PanelWrapper panel(Object view) {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) view);
        return p;
    }

    public void Initialize(final BA ba, String eventName, int loop) {
        final String e = eventName.toLowerCase(BA.cul);
        setObject(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return ((Number) ba.raiseEvent(null, e + "_getitemcount")).intValue();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();
                int spans = lm instanceof StaggeredGridLayoutManager
                        ? ((StaggeredGridLayoutManager) lm).getSpanCount() : 1;
                BALayout item = new BALayout(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / spans,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ba.raiseEvent(null, e + "_oncreateviewholder", panel(item), viewType);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ba.raiseEvent(null, e + "_onbindviewholder", panel(holder.itemView), position);
            }
        });
    }
}
