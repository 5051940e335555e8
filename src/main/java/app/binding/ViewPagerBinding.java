/*
 * Inflates or binds a layout whose FrameLayout root holds a DotsIndicator and a ViewPager2.
 * inflate builds the tree unattached, adds it to parent on request and passes the root to bind.
 * bind finds the indicator and then the pager, throwing a NullPointerException that names the
 * first absent one.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final DotsIndicator dotsIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    public ViewPagerBinding(
            @NonNull FrameLayout rootView,
            @NonNull DotsIndicator dotsIndicator,
            @NonNull ViewPager2 viewPager2
    ) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself, the view bind must cast;
        // parent only contributes layout params at this point.
        View root = inflater.inflate(R.layout.view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            // The indicator is looked up first, so when both children are absent the message names
            // the indicator.
            id = R.id.dotsIndicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(view, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            // Both children were found by now; the root cast is the last check and throws
            // ClassCastException for a root that is not a FrameLayout.
            return new ViewPagerBinding((FrameLayout) view, dotsIndicator, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
