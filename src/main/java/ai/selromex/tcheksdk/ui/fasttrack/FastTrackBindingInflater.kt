/*
 * Builds the fast-track screen's view binding by inflating its layout, optionally attaching it to
 * a parent, and finding each child view by ID. The object is itself the inflater function type, so
 * it can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) -> binding is expected, as the
 * fragment's bindingInflater field does. If a required view is missing from the layout, binding
 * stops with an exception that names the missing ID.
 */
package ai.selromex.tcheksdk.ui.fasttrack

import ai.selromex.tcheksdk.R
import ai.selromex.tcheksdk.databinding.SelromexFragmentFastTrackBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yuyakaido.android.cardstackview.CardStackView
import android.widget.ProgressBar
import android.widget.TextView

object FastTrackBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexFragmentFastTrackBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelromexFragmentFastTrackBinding {
        // The parent is passed here only so that the root gets layout params from it. Attaching is
        // always deferred to the attachToParent check below, so inflation and attaching stay
        // separate steps.
        val root = inflater.inflate(R.layout.selromex_fragment_fast_track, parent, false)
        // A true attachToParent requires a non-null parent, because the !! below throws a
        // NullPointerException on null.
        if (attachToParent)
        {
            parent!!.addView(root)
        }
        // Every lookup follows the same pattern. findViewById returns null when the ID is absent,
        // and the elvis turns that into a NullPointerException whose message holds the resource
        // name. A mismatch between the layout and this code therefore fails here, at inflation,
        // rather than on first use of the view.
        val buttonValidate = (root.findViewById<FloatingActionButton>(R.id.buttonValidate) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.buttonValidate))))
        val cardStackNew = (root.findViewById<CardStackView>(R.id.cardStackNew) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.cardStackNew))))
        val cardStackOld = (root.findViewById<CardStackView>(R.id.cardStackOld) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.cardStackOld))))
        val container = (root.findViewById<ConstraintLayout>(R.id.container) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.container))))
        val flow = (root.findViewById<Flow>(R.id.flow) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.flow))))
        val textCounter = (root.findViewById<TextView>(R.id.textCounter) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.textCounter))))
        val progressBar = (root.findViewById<ProgressBar>(R.id.progressBar) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.progressBar))))
        val buttonDelete = (root.findViewById<FloatingActionButton>(R.id.buttonDelete) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.buttonDelete))))
        val textTitle = (root.findViewById<TextView>(R.id.textTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.textTitle))))
        val toolbar = (root.findViewById<MaterialToolbar>(R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.toolbar))))
        val textLocation = (root.findViewById<TextView>(R.id.textLocation) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.textLocation))))
        val guideline = (root.findViewById<Guideline>(R.id.guideline) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
            R.id.guideline))))
        // The root is cast to ConstraintLayout, so the layout's top element must be one, or the
        // cast throws ClassCastException. The arguments are positional and must follow the binding
        // constructor's parameter order.
        return SelromexFragmentFastTrackBinding(
            root as ConstraintLayout,
            buttonValidate,
            cardStackNew,
            cardStackOld,
            flow,
            textCounter,
            progressBar,
            buttonDelete,
            textTitle,
            toolbar,
            textLocation
        )
    }
}
