/*
 * Holds the views of the third-party report page: a LinearLayout root containing a RecyclerView
 * and two TextViews. The constructor only stores the four references, each marked non-null, and
 * getRoot returns the root so the binding satisfies ViewBinding.
 */
package report.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the third-party report page, built by ReportThirdPartyFragment from LayoutRes.fragmentReportThirdParty.
 */
public final class ThirdPartyReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * No inflation or view lookup happens here, so the caller must already have found each view.
     */
    public ThirdPartyReportBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
