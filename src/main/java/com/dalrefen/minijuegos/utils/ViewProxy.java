package com.dalrefen.minijuegos.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.gms.ads.AdView;
import com.hookedonplay.decoviewlib.DecoView;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper class which contains accessors for View instances.
 */
public class ViewProxy {

    /**
     * This is null after the view-based constructor, which obtains no inflater. Calling
     * inflate(int) on such an instance throws.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Maps each view ID to its view. Only successful lookups are stored, and inflate clears it.
     */
    private Map<Integer, View> mCache;
    /**
     * This is the root for all lookups. It is null after the context-only constructor, so lookups
     * throw until inflate is called.
     */
    private View mView;

    /**
     * Creates a proxy with no root view; call inflate before looking up any view.
     */
    public ViewProxy(Context context) {
        this.mCache = new HashMap<Integer, View>();
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates with no parent, so the layout parameters declared on the root element are not
     * applied.
     */
    public ViewProxy(Context context, int resource) {
        this.mCache = new HashMap<Integer, View>();
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mView = mInflater.inflate(resource, null);
    }

    /**
     * Uses the parent only to resolve the root's layout parameters and does not attach to it.
     */
    public ViewProxy(Context context, int resource, ViewGroup parentView) {
        this(context, resource, parentView, false);
    }

    public ViewProxy(Context context, int resource, ViewGroup parentView, boolean attachToRoot) {
        this.mCache = new HashMap<Integer, View>();
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mView = mInflater.inflate(resource, parentView, attachToRoot);
    }

    /**
     * Wraps a view that is already inflated. No inflater is obtained here.
     */
    public ViewProxy(Context context, View view) {
        this.mCache = new HashMap<Integer, View>();
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Inflates a given view into the current view proxy.
     */
    public void inflate(int resource) {
        // Replaces the root and clears mCache, so IDs looked up earlier are found again in the
        // new layout.
        this.mView = this.mInflater.inflate(resource, null);
        this.mCache.clear();
    }

    /**
     * Finds a given view by ID. Each view found is stored in a lookup table so later calls
     * with the same ID do not repeat the view lookup.
     */
    public View findView(Integer viewId) {
        // The ID is boxed because the onClick and onItemClick overloads accept a nullable Integer.
        // A null ID returns null without a lookup.
        if (viewId == null) return null;

        View view = null;

        // A missing ID is not cached, so each call for it searches the hierarchy again.
        if (!this.mCache.containsKey(viewId)) {
            // Searches mView and all of its descendants.
            view = this.mView.findViewById(viewId);
            if (view == null) return null;
            this.mCache.put(viewId, view);
        } else {
            return this.mCache.get(viewId);
        }

        return view;
    }

    /**
     * Returns the linear layout view associated with a given ID.
     */

    public LinearLayout findLinearLayout(int viewId) {
        // This applies to every typed finder: an absent ID gives null, and a view of another type
        // throws ClassCastException.
        return (LinearLayout) this.findView(viewId);
    }

    /**
     * Returns the relative layout view associated with a given ID.
     */

    public RelativeLayout findRelativeLayout(int viewId) {
        return (RelativeLayout) this.findView(viewId);
    }

    /**
     * Returns the drawerLayout view associated with a given ID.
     */

    public DrawerLayout findDrawerLayout(int viewId) {
        return (DrawerLayout) this.findView(viewId);
    }

    /**
     * Returns the WebView associated with a given ID.
     */

    public WebView findWebView(int viewId) {
        return (WebView) this.findView(viewId);
    }

    /**
     * Returns the Framelayout view associated with a given ID.
     */

    public FrameLayout findFrameLayout(int viewId) {
        return (FrameLayout) this.findView(viewId);
    }

    /**
     * Returns the DatePicker view associated with a given ID.
     */

    public DatePicker findDatePicker(int viewId) {
        return (DatePicker) this.findView(viewId);
    }

    /**
     * Returns the Viewgroup view associated with a given ID.
     */

    public ViewGroup findViewGroup(int viewId) {
        return (ViewGroup) this.findView(viewId);
    }

    /**
     * Returns the radiogroup view associated with a given ID.
     */

    public RadioGroup findRadioGroup(int viewId) {
        return (RadioGroup) this.findView(viewId);
    }

    /**
     * Returns the EditText view associated with a given ID.
     */

    public EditText findEditText(int viewId) {
        return (EditText) this.findView(viewId);
    }

    /**
     * Returns the Scrollview associated with a given ID.
     */

    public ScrollView findScrollView(int viewId) {
        return (ScrollView) this.findView(viewId);
    }

    /**
     * Returns the Radiobutton view associated with a given ID.
     */

    public RadioButton findRadioButton(int viewId) {
        return (RadioButton) this.findView(viewId);
    }

    /**
     * Returns the TableLayout view associated with a given ID.
     */

    public TableLayout findTableLayout(int viewId) {
        return (TableLayout) this.findView(viewId);
    }

    /**
     * Returns the TableRow view associated with a given ID.
     */

    public TableRow findTableRow(int viewId) {
        return (TableRow) this.findView(viewId);
    }

    /**
     * Returns the CheckBox view associated with a given ID.
     */

    public CheckBox findCheckBox(int viewId) {
        return (CheckBox) this.findView(viewId);
    }

    /**
     * Returns the ImageView view associated with a given ID.
     */

    public ImageView findImageView(int viewId) {
        return (ImageView) this.findView(viewId);
    }

    /**
     * Returns the ViewPager view associated with a given ID.
     */

    public ViewPager findViewPager(int viewId) {
        return (ViewPager) this.findView(viewId);
    }

    /**
     * Returns the ViewFlipper view associated with a given ID.
     */

    public ViewFlipper findViewFlipper(int viewId) {
        return (ViewFlipper) this.findView(viewId);
    }

    /**
     * Returns the TextView associated with a given ID.
     */
    public TextView findTextView(int viewId) {
        return (TextView) this.findView(viewId);
    }

    /**
     * Returns the ToggleButton associated with a given ID.
     */
    public ToggleButton findToggleButton(int viewId) {
        return (ToggleButton) this.findView(viewId);
    }

    /**
     * Returns the Button view associated with a given ID.
     */
    public Button findButton(int viewId) {
        return (Button) this.findView(viewId);
    }

    /**
     * Returns the ImageButton view associated with a given ID.
     */
    public ImageButton findImageButton(int viewId) {
        return (ImageButton) this.findView(viewId);
    }

    /**
     * Sets the text of a text view.
     */
    public void setText(int viewId, CharSequence text) {
        // This overload keeps any spans in the CharSequence. An absent view is ignored.
        TextView view = this.findTextView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Sets the text of a text view.
     */
    public void setText(int viewId, String text) {
        TextView view = this.findTextView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Sets the text of a text view from a string resource.
     */
    public void setText(int viewId, int resourceId) {
        // Because this overload takes an int, a number to display must be turned into a String
        // first. Otherwise it is read as a resource ID, and an unknown ID throws.
        this.setText(viewId, this.mContext.getString(resourceId));
    }

    /**
     * Returns GridView
     */
    public GridView findGridView(int resId) {
        return ((GridView) this.findView(resId));
    }

    /**
     * Returns the top-level view associated with the current instance of this class.
     */
    public View getView() {
        return this.mView;
    }

    /**
     * Shows or hides the view with the specified ID; hidden views are set to GONE.
     */
    public void setVisibility(int viewId, boolean show) {
        View view = this.findView(viewId);
        if (view != null) {
            // GONE also frees the view's space in the layout, unlike INVISIBLE.
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Toggles the visibility of the view with the specified ID.
     */
    public void toggleVisibility(int viewId) {
        View view = this.findView(viewId);
        if (view != null) {
            // Both INVISIBLE and GONE become VISIBLE, while VISIBLE always becomes GONE.
            view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns true if the view proxy contains a view with the given ID.
     */
    public boolean containsView(int viewId) {
        // A successful check also caches the view for later lookups.
        return (this.findView(viewId) != null);
    }

    /**
     * Returns the ListView view associated with a given ID.
     */
    public ListView findListView(int viewId) {
        return (ListView) this.findView(viewId);
    }

    /**
     * Returns the RecyclerView view associated with a given ID.
     */
    public RecyclerView findRecyclerView(int viewId) {
        return (RecyclerView) this.findView(viewId);
    }

    /**
     * Returns the ExpandableListView associated with a given ID.
     */
    public ExpandableListView findExpandableListView(int viewId) {
        return (ExpandableListView) this.findView(viewId);
    }

    /**
     * Returns the AdapterView associated with a given ID.
     */
    public AdapterView findAdapterView(int viewId) {
        return (AdapterView) this.findView(viewId);
    }

    /**
     * Returns the AutoCompleteTextView view associated with a given ID.
     */
    public AutoCompleteTextView findAutoCompleteTextView(int viewId) {
        return (AutoCompleteTextView) this.findView(viewId);
    }

    /**
     * Returns the ViewSwitcher view associated with a given ID.
     */
    public ViewSwitcher findViewSwitcher(int viewId) {
        return (ViewSwitcher) this.findView(viewId);
    }

    /**
     * Returns the AdView view associated with a given ID.
     */
    public AdView findAdView(int viewId) {
        return (AdView) this.findView(viewId);
    }

    /**
     * Returns the ViewStub view associated with a given ID.
     */
    public ViewStub findViewStub(int viewId) {
        return (ViewStub) this.findView(viewId);
    }

    /**
     * Returns the ProgressBar view associated with a given ID.
     */
    public ProgressBar findProgressBar(int viewId) {
        return (ProgressBar) this.findView(viewId);
    }

    /**
     * Returns the ratingBar view associated with a given ID.
     */
    public RatingBar findRatingBar(int viewId) {
        return (RatingBar) this.findView(viewId);
    }

    /**
     * Returns the DecoView view associated with a given ID.
     */
    public DecoView findDecoView(int viewId) {
        return (DecoView) this.findView(viewId);
    }

    /**
     * Returns the RadarChart view associated with a given ID.
     */
    public RadarChart findRadarChart(int viewId) {
        return (RadarChart) this.findView(viewId);
    }

    /**
     * Returns the Spinner view associated with a given ID.
     */
    public Spinner findSpinner(int viewId) {
        return (Spinner) this.findView(viewId);
    }

    /**
     * Sets the click listener of the top-level view.
     */

    public void onClick(View.OnClickListener onClick) {
        // When no root exists yet, nothing is set.
        View view = this.getView();
        if (view != null) {
            view.setOnClickListener(onClick);
        }
    }

    /**
     * Sets the click listener of the specified view.
     */

    public void onClick(Integer viewId, View.OnClickListener onClick) {
        // A null ID or an absent view leaves every listener unchanged.
        View view = this.findView(viewId);
        if (view != null) {
            view.setOnClickListener(onClick);
        }
    }

    /**
     * Sets the item click listener of a view that is an AdapterView; if the view is not an
     * AdapterView nothing is done.
     */
    public void onItemClick(Integer viewId, AdapterView.OnItemClickListener itemClick) {
        View view = this.findView(viewId);
        // A view that is not an AdapterView is skipped without any error.
        if (view != null && view instanceof AdapterView<?>) {
            ((AdapterView) view).setOnItemClickListener(itemClick);
        }
    }

    /**
     * Sets the adapter to the given view id.
     *
     * @param viewId  The id of the view.
     * @param adapter The adapter instance.
     */
    public void setAdapter(int viewId, Adapter adapter) {
        // Unlike onItemClick, a view that is not an AdapterView throws ClassCastException here. An
        // absent view is ignored.
        AdapterView listView = this.findAdapterView(viewId);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Replaces all four padding values, given in pixels. An absent view is ignored.
     */
    public void setPadding(
            int viewId, int left, int top, int right, int bottom) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setPadding(
                    left, top, right, bottom);
        }
    }
}
