package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final DotsIndicator dotsIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The viewPager2 argument is stored in the field viewPager. Both views are kept as given, with
     * no lookup or check.
     */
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
}
