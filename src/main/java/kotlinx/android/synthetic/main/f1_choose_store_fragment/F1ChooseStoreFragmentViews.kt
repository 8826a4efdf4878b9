// Stands in for the accessors that the Kotlin Android Extensions plugin generates for
// res/layout/f1_choose_store_fragment.xml (that plugin is not part of this build). Each property
// finds its view, typed as the layout declares it, in the fragment's current view.
package kotlinx.android.synthetic.main.f1_choose_store_fragment

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.garrevio.whitelabel.views.EditTextSimple
import com.garrevio.whitelabel.views.StyledButton
import com.garrevio.whitelabel.views.TextViewStyled
import uk.co.hungrrr.foodappe.R

/**
 * Each getter here searches the fragment's view tree on every read, so nothing is cached and a
 * view recreated with the fragment's view is found afresh. The first !! throws a
 * NullPointerException when the fragment has no view, that is before its view is created or after
 * it is destroyed. The second !! throws when the current view holds no view with that id.
 */
val Fragment.clMainContent: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.clMainContent)!!
val Fragment.tvIntroText: TextViewStyled get() = view!!.findViewById<TextViewStyled>(R.id.tvIntroText)!!
val Fragment.etPostcode: EditTextSimple get() = view!!.findViewById<EditTextSimple>(R.id.etPostcode)!!
/**
 * The declared type is checked when the property is read, so if the layout declares a different
 * class for this id, the read throws a ClassCastException rather than failing the build.
 */
val Fragment.cbSearch: StyledButton get() = view!!.findViewById<StyledButton>(R.id.cbSearch)!!
val Fragment.tvUseCurrentLocation: TextViewStyled get() = view!!.findViewById<TextViewStyled>(R.id.tvUseCurrentLocation)!!
val Fragment.clStoreDetail: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.clStoreDetail)!!
val Fragment.ivCross: ImageView get() = view!!.findViewById<ImageView>(R.id.ivCross)!!
val Fragment.tvPickedStoreIntro: TextViewStyled get() = view!!.findViewById<TextViewStyled>(R.id.tvPickedStoreIntro)!!
val Fragment.ivStoreLogo: ImageView get() = view!!.findViewById<ImageView>(R.id.ivStoreLogo)!!
val Fragment.tvLogoDistance: TextViewStyled get() = view!!.findViewById<TextViewStyled>(R.id.tvLogoDistance)!!
val Fragment.tvStoreName: TextViewStyled get() = view!!.findViewById<TextViewStyled>(R.id.tvStoreName)!!
val Fragment.tvDeliveryCost: TextViewStyled get() = view!!.findViewById<TextViewStyled>(R.id.tvDeliveryCost)!!
val Fragment.tvThirdLine: TextViewStyled get() = view!!.findViewById<TextViewStyled>(R.id.tvThirdLine)!!
val Fragment.cbContinue: StyledButton get() = view!!.findViewById<StyledButton>(R.id.cbContinue)!!
val Fragment.tvViewOtherStores: TextViewStyled get() = view!!.findViewById<TextViewStyled>(R.id.tvViewOtherStores)!!
/**
 * The progress bar is read the same way, so a callback that shows or hides it after the fragment's
 * view is gone throws instead of doing nothing.
 */
val Fragment.pdLoading: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.pdLoading)!!
