package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

/** Replacement of the runtime's TabStripViewPager: a ViewPager whose pages are loaded layouts. */
public class TabStripViewPager extends ViewWrapper<ViewPager> {
    private final ArrayList<View> pages = new ArrayList<View>();

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    };

    @Override
    public void attachEvents(final BA ba, String eventName) {
        super.attachEvents(ba, eventName);
        final String e = eventName.toLowerCase(BA.cul);
        getObject().setAdapter(adapter);
        getObject().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ba.raiseEvent(getObject(), e + "_pageselected", position);
            }
        });
    }

    /**
     * The title argument is ignored, since getPageTitle gives an empty string and no tab strip is
     * drawn, unlike the runtime, which shows each page's title as a tab.
     */
    public void LoadLayout(String layout, CharSequence title) throws Exception {
        BALayout page = new BALayout(getObject().getContext());
        PanelWrapper.loadLayout(page, layout, ba);
        pages.add(page);
        adapter.notifyDataSetChanged();
    }

    public void ScrollTo(int index, boolean smooth) {
        getObject().setCurrentItem(index, smooth);
    }
}
