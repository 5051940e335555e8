/*
 * Inflates the report layout into a LinearListBinding, attaching it to the parent only on request,
 * and throws a NullPointerException naming the recycler ID when that child view is missing.
 */
package report

import ai.selromex.tcheksdk.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LinearListBinding

object ReportBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LinearListBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, forceAttachToRoot: Boolean): LinearListBinding {
        val view = inflater.inflate(R.layout.fragment_report_volatile, root, false)
        // Inflation never attaches, so attaching happens only here; root must be non-null whenever
        // forceAttachToRoot is true.
        if (forceAttachToRoot) root!!.addView(view)
        val res = R.id.recycler
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, res)
        if (recycler == null) {
            val name = view.resources.getResourceName(res)
            throw NullPointerException("Missing required view with ID: $name")
        }
        // The cast requires the layout's root view to be a LinearLayout.
        return LinearListBinding((view as LinearLayout), recycler)
    }
}
