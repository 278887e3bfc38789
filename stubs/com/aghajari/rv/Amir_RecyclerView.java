package com.aghajari.rv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Replacement of the RecyclerView wrapper: built by its initializer, filled by its adapter's events. */
public class Amir_RecyclerView extends AbsObjectWrapper<RecyclerView> {
    public static final int LAYOUT_LIST = 0;
    public static final int LAYOUT_STAGGERED = 2;
    private BA ba;
    private String eventName;
    private int layoutType;
    private int spanCount = 1;

    public class Initializer {
        private int orientation = RecyclerView.VERTICAL;

        public Initializer ListView() {
            layoutType = LAYOUT_LIST;
            spanCount = 1;
            return this;
        }

        public Initializer Vertical() {
            orientation = RecyclerView.VERTICAL;
            return this;
        }

        public Initializer StaggeredGridView(int spans) {
            layoutType = LAYOUT_STAGGERED;
            spanCount = spans;
            return this;
        }

        public Amir_RecyclerView Build() {
            RecyclerView rv = new RecyclerView(ba.context);
            rv.setLayoutManager(layoutType == LAYOUT_STAGGERED
                    ? new StaggeredGridLayoutManager(spanCount, orientation)
                    : new LinearLayoutManager(ba.context, orientation, false));
            setObject(rv);
            return Amir_RecyclerView.this;
        }
    }

    public Initializer Initializer(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return new Initializer();
    }

    public void RemoveView() {
        if (getObject().getParent() != null)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public RecyclerView.ItemAnimator getItemAnimatorManager() {
        return getObject().getItemAnimator();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getObject().setAdapter(adapter);
    }

    /** An adapter that raises this view's own events. */
    public void DefaultAdapter() {
        Amir_RVAdapter a = new Amir_RVAdapter();
        a.Initialize(ba, eventName, a.LOOP_NEVER);
        setAdapter(a.getObject());
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getLayoutSpanCount() {
        return spanCount;
    }
}
