/*
 * Gathers the views of a screen built on a FrameLayout root: a ConstraintLayout, a toolbar, tabs,
 * a ViewPager2, previous and next buttons, a loading view and a spinner. inflate creates the
 * layout and hands it to bind. bind resolves the eight children in order and returns them with the
 * root, or throws with the name of the first id that is absent. The class only stores references
 * and changes no view state itself.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the report screen. Layout: res/layout/selromex_activity_report.xml.
 */
public final class SelromexActivityReportBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MaterialToolbar navBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final MaterialButton btnPrev;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final View loading;
    @NonNull
    public final ProgressBar loadingSpinner;

    /**
     * The parameter order matches the constructor call in bind. btnPrev and btnNext share a type,
     * so swapping them still compiles and binds each field to the other button.
     */
    public SelromexActivityReportBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialToolbar navBar,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 pager,
            @NonNull MaterialButton btnPrev,
            @NonNull MaterialButton btnNext,
            @NonNull View loading,
            @NonNull ProgressBar loadingSpinner
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.navBar = navBar;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.btnPrev = btnPrev;
        this.btnNext = btnNext;
        this.loading = loading;
        this.loadingSpinner = loadingSpinner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true and a null parent, addView throws NullPointerException. With false,
     * the inflater uses parent only to set the layout parameters it gives the root.
     */
    @NonNull
    public static SelromexActivityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selromex_activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go contentLayout, navBar, tabLayout, pager, btnPrev, btnNext, loading,
     * loadingSpinner. The first null stops the walk, so later ids are not checked even when they
     * are also absent.
     */
    @NonNull
    public static SelromexActivityReportBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.navBar;
            MaterialToolbar navBar = ViewBindings.findChildViewById(view, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.btnPrev;
            MaterialButton btnPrev = ViewBindings.findChildViewById(view, id);
            if (btnPrev == null) {
                break missingId;
            }

            id = R.id.btnNext;
            MaterialButton btnNext = ViewBindings.findChildViewById(view, id);
            if (btnNext == null) {
                break missingId;
            }

            // loading is kept as a plain View, so any view class under this id is accepted.
            // loadingSpinner below must be a ProgressBar.
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(view, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loadingSpinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(view, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            // The root must be a FrameLayout. The cast runs only after all eight children are
            // found, so if the root has the wrong type and a child is also missing, the error
            // names the child.
            return new SelromexActivityReportBinding((FrameLayout) view, contentLayout, navBar, tabLayout, pager, btnPrev, btnNext, loading, loadingSpinner);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
