/*
 * Binds a page on a LinearLayout root made of ten TextViews, four CardViews, a RecyclerView and a
 * plain View. inflate builds the layout and hands it to bind. bind resolves sixteen children by
 * their repairCost ids and stores each one in a one-letter field, then returns the binding or
 * throws with the name of the first id that is absent. The field names do not follow the ids, so
 * only bind shows which id each field came from.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the repair-cost page, under the names the page reads. Layout: res/layout/selromex_fragment_report_repair_cost.xml.
 */
public final class SelromexFragmentReportRepairCostBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Field-to-id pairs as bind assigns them: h gets repairCostTitle, b repairCostSettingsButton,
     * g repairCostList, i repairCostDivider, j repairCostTotalTitle and c repairCostTotalCard. q
     * and p get repairCostTotalLabel and repairCostTotalValue; d, n and k get repairCostTaxCard,
     * repairCostTaxLabel and repairCostTaxValue. e, m and l get repairCostTotalTaxCard,
     * repairCostTotalTaxLabel and repairCostTotalTaxValue; f and o get repairCostNoteCard and
     * repairCostNote.
     */
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView b;
    @NonNull
    public final RecyclerView g;
    @NonNull
    public final View i;
    @NonNull
    public final TextView j;
    @NonNull
    public final CardView c;
    @NonNull
    public final TextView q;
    @NonNull
    public final TextView p;
    @NonNull
    public final CardView d;
    @NonNull
    public final TextView n;
    @NonNull
    public final TextView k;
    @NonNull
    public final CardView e;
    @NonNull
    public final TextView m;
    @NonNull
    public final TextView l;
    @NonNull
    public final CardView f;
    @NonNull
    public final TextView o;

    /**
     * Parameters follow the lookup order in bind, not the alphabet. Ten of them are TextView, so a
     * reordering still compiles and quietly binds text to the wrong field.
     */
    public SelromexFragmentReportRepairCostBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView h,
            @NonNull TextView b,
            @NonNull RecyclerView g,
            @NonNull View i,
            @NonNull TextView j,
            @NonNull CardView c,
            @NonNull TextView q,
            @NonNull TextView p,
            @NonNull CardView d,
            @NonNull TextView n,
            @NonNull TextView k,
            @NonNull CardView e,
            @NonNull TextView m,
            @NonNull TextView l,
            @NonNull CardView f,
            @NonNull TextView o
    ) {
        this.rootView = rootView;
        this.h = h;
        this.b = b;
        this.g = g;
        this.i = i;
        this.j = j;
        this.c = c;
        this.q = q;
        this.p = p;
        this.d = d;
        this.n = n;
        this.k = k;
        this.e = e;
        this.m = m;
        this.l = l;
        this.f = f;
        this.o = o;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and attaches through addView only when attachToParent is true. In that
     * case parent must be non-null.
     */
    @NonNull
    public static SelromexFragmentReportRepairCostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selromex_fragment_report_repair_cost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The sixteen lookups run in the same order as the constructor parameters. A view of the wrong
     * type fails the typed assignment with ClassCastException, for example a view under
     * R.id.repairCostTaxCard that is not a CardView.
     */
    @NonNull
    public static SelromexFragmentReportRepairCostBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.repairCostTitle;
            TextView h = ViewBindings.findChildViewById(view, id);
            if (h == null) {
                break missingId;
            }

            // Assigned to TextView, so the view under R.id.repairCostSettingsButton must be a
            // TextView or a subclass of it. Button extends TextView, so a Button passes too.
            id = R.id.repairCostSettingsButton;
            TextView b = ViewBindings.findChildViewById(view, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.repairCostList;
            RecyclerView g = ViewBindings.findChildViewById(view, id);
            if (g == null) {
                break missingId;
            }

            // i is a plain View, so any view class under R.id.repairCostDivider is accepted.
            id = R.id.repairCostDivider;
            View i = ViewBindings.findChildViewById(view, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.repairCostTotalTitle;
            TextView j = ViewBindings.findChildViewById(view, id);
            if (j == null) {
                break missingId;
            }

            id = R.id.repairCostTotalCard;
            CardView c = ViewBindings.findChildViewById(view, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.repairCostTotalLabel;
            TextView q = ViewBindings.findChildViewById(view, id);
            if (q == null) {
                break missingId;
            }

            id = R.id.repairCostTotalValue;
            TextView p = ViewBindings.findChildViewById(view, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.repairCostTaxCard;
            CardView d = ViewBindings.findChildViewById(view, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.repairCostTaxLabel;
            TextView n = ViewBindings.findChildViewById(view, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.repairCostTaxValue;
            TextView k = ViewBindings.findChildViewById(view, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.repairCostTotalTaxCard;
            CardView e = ViewBindings.findChildViewById(view, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.repairCostTotalTaxLabel;
            TextView m = ViewBindings.findChildViewById(view, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.repairCostTotalTaxValue;
            TextView l = ViewBindings.findChildViewById(view, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.repairCostNoteCard;
            CardView f = ViewBindings.findChildViewById(view, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.repairCostNote;
            TextView o = ViewBindings.findChildViewById(view, id);
            if (o == null) {
                break missingId;
            }

            // Arguments are passed by position in lookup order. The root cast to LinearLayout runs
            // only after all sixteen children are found.
            return new SelromexFragmentReportRepairCostBinding((LinearLayout) view, h, b, g, i, j, c, q, p, d, n, k, e, m, l, f, o);
        }
        // Example: if the view under R.id.repairCostNoteCard is absent, fourteen lookups succeed
        // and id holds that card's id at the break. R.id.repairCostNote is never checked.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
