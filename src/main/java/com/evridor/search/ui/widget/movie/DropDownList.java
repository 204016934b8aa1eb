/*
 * Shows the movie-list filter choices from the owning view's mDropDownMenus array in a popup list
 * under the drop-down button. Tapping an entry asks the owner's control to search movies with that
 * entry's index and closes the popup. The chosen index is stored only when setSelectedIndex is
 * called, which also relabels the button. The owner reads getSelectedIndex to pick the filter for
 * paging and date grouping.
 */
package com.evridor.search.ui.widget.movie;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;

class DropDownList extends PopupWindow {
    final MovieTheaterListView outer;
    private ListAdapter adapter;
    /**
     * Starts at 0, which matches selectedItem being set to the first menu entry in the
     * constructor.
     */
    private int selectedIndex;
    private String selectedItem;

    public DropDownList(final MovieTheaterListView outer) {
        super(outer.mCtx);
        this.outer = outer;
        this.selectedItem = outer.mDropDownMenus[0];

        // getView inflates its own row layout, so the -1 resource id is never used to build the
        // list rows.
        this.adapter = new ArrayAdapter(outer.mCtx, -1, outer.mDropDownMenus) {
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_movie_theater_sort_item, null);
                }
                ViewUtils.setText(R.id.ltk_suk_text, convertView, outer.mDropDownMenus[position]);
                return convertView;
            }
        };
        View contentView = LayoutInflater.from(outer.mCtx).inflate(R.layout.ltk_suk_movie_dropdown_menu, null);
        setContentView(contentView);

        ListView menuListView = (ListView) contentView.findViewById(R.id.ltk_suk_menu_list);
        menuListView.setAdapter(this.adapter);
        menuListView.setDivider(outer.mCtx.getResources().getDrawable(R.drawable.ltk_suk_divider_horizontal_dim_gray));

        setOutsideTouchable(true);
        // A non-null background lets the popup handle touches outside it, so together with
        // setOutsideTouchable it closes when the user taps elsewhere.
        setBackgroundDrawable(new BitmapDrawable());
        // -2 is WRAP_CONTENT, so the height follows the rows.
        setHeight(-2);

        Paint paint = new Paint();
        paint.setTextSize(18.0F * outer.mCtx.getResources().getDisplayMetrics().scaledDensity);
        // Width is the second menu entry measured at 18sp plus WindowUtils.dip2px of 40. With
        // scaledDensity 2 the text is sized 36px, and a 200px measure plus a dip2px result of 80
        // gives 280. At least two menu entries are needed.
        int textWidth = (int) paint.measureText(outer.mDropDownMenus[1]) + WindowUtils.dip2px(outer.mCtx, 40.0F);
        setWidth(textWidth);
        setFocusable(true);

        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                outer.mControl.searchMovies(position);
                DropDownList.this.dismiss();
            }
        });
    }

    int getSelectedIndex() {
        return this.selectedIndex;
    }

    String getSelectedItem() {
        return this.selectedItem;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.selectedItem = outer.mDropDownMenus[selectedIndex];
        outer.mDropDownBtn.setText(outer.mDropDownMenus[selectedIndex]);
    }
}
