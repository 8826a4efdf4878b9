package com.garrevio.whitelabel.fragments.loyalty;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.LoyaltyCirclesLayout;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.foodappe.R;

/**
 * This fragment shows how many points are currently held by the customer.
 * If the number of points is high enough they will be given the option to redeem them for discounts.
 */
public class LoyaltyCirclesFragment extends BaseTabFragment {

    /**
     * The field names do not follow their types; account is the BasketState that supplies the
     * basket total and the redeem threshold.
     */
    @Inject
    BasketState account;
    @Inject
    StoreDeliveryState loyaltyStore;
    @Inject
    UserSession basketStore;
    @Inject
    UCBasketRedeemLoyaltyPoints redeemLoyaltyPoints;
    @Inject
    BusinessProfile loyaltyConfig;
    @Inject
    ProgressHandler progressHandler;

    @BindView(R.id.tvLoyaltyPointsHeader)
    TextView tvLoyaltyPointsHeader;
    @BindView(R.id.tvLoyaltyPointsDescription)
    TextView tvLoyaltyPointsDescription;
    @BindView(R.id.loyaltyCirclesLayout)
    LoyaltyCirclesLayout loyaltyCirclesLayout;
    @BindView(R.id.llSumUpInfo)
    LinearLayout llSumUpInfo;
    @BindView(R.id.btnRedeem5Points)
    StyledButton btnRedeem5Points;
    @BindView(R.id.btnRedeem10Points)
    StyledButton btnRedeem10Points;
    @BindView(R.id.tvSumUpInfo)
    TextView tvSumUpInfo;

    /**
     * Read from the POINTS_COUNT argument; 0 when there are no arguments.
     */
    private int pointsCount;
    private LoyaltyCircleRenderer drawingsAdapter;
    private Store loyaltyInfo;

    /**
     * Adds POINTS_COUNT to the base tab arguments; onViewCreated reads it back with a default of
     * 0.
     */
    public static Bundle createArguments(int tabIndex, int pointsCount) {
        Bundle args = createArguments(tabIndex);
        args.putInt("POINTS_COUNT", pointsCount);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loyalty_circles_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppComponentHolder.getComponent().inject(this);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            pointsCount = getArguments().getInt("POINTS_COUNT", 0);
        } else {
            pointsCount = 0;
        }

        // Stays 0 when the basket state or its loyaltyPoints is null, so every threshold
        // comparison below passes.
        double redeemThreshold = 0.0;
        if (account != null && account.loyaltyPoints != null) {
            redeemThreshold = account.loyaltyPoints.minimumBasketValue;
        }

        // Create the drawings adapter and set it on the view for drawing the different points
        drawingsAdapter = new LoyaltyCircleRenderer(requireContext(), pointsCount);
        loyaltyCirclesLayout.setLoyaltyDrawingsAdapter(drawingsAdapter);

        // Set the title
        setToolbarTitle(getTabIndex(), getString(R.string.loyalty_circles_fragment_toolbar_title));

        // Set the colour of the button backgrounds
        btnRedeem5Points
                .getBackground()
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorCircleGreen),
                                PorterDuff.Mode.SRC_IN);
        btnRedeem10Points
                .getBackground()
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorCircleGreen),
                                PorterDuff.Mode.SRC_IN);

        // Set the header
        tvLoyaltyPointsHeader.setText(getString(R.string.loyalty_circles_fragment_header,
                                        loyaltyConfig.loyaltyPointsName));

        // Convert and store the price
        final String points5price = PriceFormatter.format(Float.valueOf(loyaltyConfig.loyaltyOrders5), true);
        final String points10price = PriceFormatter.format(Float.valueOf(loyaltyConfig.loyaltyOrders10), true);

        // Retrieve the loyalty info for this store and stop if not found
        loyaltyInfo = loyaltyStore.getStoreConfig();
        // Returning here leaves the buttons and the description as the layout defines them.
        if (loyaltyInfo == null) {
            return;
        }

        // A positive category id means the points buy reward items from that menu category.
        // Otherwise the button offers a discount at the formatted price.
        if (loyaltyInfo.loyaltyCategory5 > 0) {
            btnRedeem5Points.setText(getString(R.string.loyalty_circles_view_point_rewards, "5"));
        } else {
            btnRedeem5Points.setText(getString(R.string.loyalty_circles_redeem_button, points5price));
        }
        if (loyaltyInfo.loyaltyCategory10 > 0) {
            btnRedeem10Points.setText(getString(R.string.loyalty_circles_view_point_rewards, "10"));
        } else {
            btnRedeem10Points.setText(getString(R.string.loyalty_circles_redeem_button, points10price));
        }

        // If there are at least 10 points then
        if (pointsCount >= 10 && account.getTotalCost() >= redeemThreshold) {
            // Only show the redeem button if it meets the threshold
            btnRedeem5Points.setVisibility(View.VISIBLE);

            // Show redeem 10 points button, either if there are reward points for that, or if
            // the basket total is above the 5 points price.
            boolean canRedeem10Points = loyaltyInfo.loyaltyCategory10 > 0 ||
                    (account.getTotalCost() > Double.valueOf(loyaltyConfig.loyaltyOrders5));
            // Example: with loyaltyOrders5 at 3.00 and a basket of exactly 3.00, the check is not
            // strictly greater. Without a category-10 reward the button stays GONE.
            btnRedeem10Points.setVisibility(canRedeem10Points ? View.VISIBLE : View.GONE);

        // Otherwise if there are at least 5 points then
        } else if (pointsCount >= 5 && account.getTotalCost() >= redeemThreshold) {
            // Only show the redeem button if it meets the threshold
            btnRedeem5Points.setVisibility(View.VISIBLE);
            // Five to nine points, with the threshold met, offer only the 5-point option.
            btnRedeem10Points.setVisibility(View.GONE);

        } else {
            // Hide all
            btnRedeem5Points.setVisibility(View.GONE);
            // Reached with fewer than 5 points or a total below redeemThreshold. For example, 12
            // points and a total of 8.00 against 10.00 hides both buttons.
            btnRedeem10Points.setVisibility(View.GONE);

            // The header is hidden only at exactly zero points, not for 1 to 4.
            if (pointsCount == 0) {
                // If there are no points
                // Hide the header
                tvLoyaltyPointsHeader.setVisibility(View.GONE);
            }

            // If they haven't met the sum up threshold then show the sum up info
            if (account.getTotalCost() < redeemThreshold) {
                // Shown only while the basket total is below redeemThreshold.
                tvSumUpInfo.setVisibility(View.VISIBLE);
                tvSumUpInfo.setText(getString(R.string.loyalty_circles_redeem_sum_up_info,
                                      PriceFormatter.format(redeemThreshold),
                                      loyaltyConfig.loyaltyPointsName));
            }
        }

        // Set the description based on the points count
        if (pointsCount >= 10) {

            // Format the discount prices
            String positiveInt = PriceFormatter.format(Float.valueOf(loyaltyConfig.loyaltyOrders5));
            String position6Points = PriceFormatter.format(Float.valueOf(loyaltyConfig.loyaltyOrders10));

            // Pick the description by which reward categories exist
            String description;
            // With both reward categories only the rewards text is used. With one, the text
            // carries the other tier's discount price: a category-5 reward passes the 10-point
            // price, and a category-10 reward passes the 5-point price.
            if (loyaltyInfo.loyaltyCategory5 > 0 && loyaltyInfo.loyaltyCategory10 > 0) {
                description = getString(R.string.loyalty_circles_fragment_description_1_rewards_only);
            } else if (loyaltyInfo.loyaltyCategory5 > 0) {
                description = getString(R.string.loyalty_circles_fragment_description_1_discounts_and_rewards, position6Points);
            } else if (loyaltyInfo.loyaltyCategory10 > 0) {
                description = getString(R.string.loyalty_circles_fragment_description_1_discounts_and_rewards, positiveInt);
            } else {
                description = getString(R.string.loyalty_circles_fragment_description_1_discount_only,
                                  positiveInt,
                                  position6Points);
            }
            tvLoyaltyPointsDescription.setText(description);

        } else if (pointsCount >= 5) {

            // Format the 10 points price
            String position6Points = PriceFormatter.format(Float.valueOf(loyaltyConfig.loyaltyOrders10));

            tvLoyaltyPointsDescription.setText(getString(R.string.loyalty_circles_fragment_description_2,
                                                   position6Points));
        } else {
            // If the minimum value hasn't been set then dont attempt to
            // display it
            float minValue = Float.valueOf(loyaltyConfig.loyaltyOrderMinimumEarnBasketValue);
            // A zero or negative minimum chooses the text that shows no value.
            if (minValue > 0) {
                tvLoyaltyPointsDescription.setText(getString(R.string.loyalty_circles_fragment_description_3_with_min_value,
                                                       PriceFormatter.format(minValue)));
            } else {
                tvLoyaltyPointsDescription.setText(R.string.loyalty_circles_fragment_description_3_no_min_value);
            }

        }
    }

    /**
     * Redeems 5 points for the customer
     */
    @OnClick(R.id.btnRedeem5Points)
    void onButtonRedeem5Points() {
        // The same category rule sets this button's label in onViewCreated.
        if (loyaltyInfo.loyaltyCategory5 > 0) {
            // Redeeming rewards
            openMenu(loyaltyInfo.loyaltyCategory5, 5);

        } else {
            // Redeeming discount
            redeemPoints(5);
        }
    }

    /**
     * Redeems 10 points for the customer
     */
    @OnClick(R.id.btnRedeem10Points)
    void onButtonRedeem10Points() {
        // The same category rule sets this button's label in onViewCreated.
        if (loyaltyInfo.loyaltyCategory10 > 0) {
            // Redeeming rewards
            openMenu(loyaltyInfo.loyaltyCategory10, 10);
        } else {
            // Redeeming discount
            redeemPoints(10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each emission of observeBasketChanges shows BasketFragment, and the emitted value is
        // ignored. The subscription is added to subscriptions.
        subscriptions.add(basketStore.observeBasketChanges()
                .subscribe(this::openBasket));
    }

    /**
     * Opens the basket fragment
     * @param add - the parameter to allow this to be used in rx java
     */
    private void openBasket(Boolean add) {
        showFragment(BasketFragment.class);
    }

    /**
     * Opens the menu fragment for the given loyalty category and points
     */
    public void openMenu(int categoryId, int points) {
        // The points cost is passed to the menu together with the category id.
        openFragment(MenuFragment.class, MenuFragment.createArguments(getTabIndex(), categoryId, points));
    }

    /**
     * Redeems the moneys amount of loyalty points
     * @param moneys The amount of loyalty points to redeem
     */
    public void redeemPoints(int moneys) {
        // The "basket" tag must match the tag in both hide calls below, or the progress stays up.
        progressHandler.show(R.string.progress_basket_change, "basket");

        // Both the success and the error callbacks hide the progress.
        redeemLoyaltyPoints.run(moneys)
                .subscribe(this::onRedeemComplete, true, this::hideRedeemProgress);
    }

    private void onRedeemComplete(Boolean redeemed) {
        progressHandler.hide("basket");
        // A false result only hides the progress; onBackPressed() runs only after a successful redemption.
        if (redeemed) {
            onBackPressed();
        }
    }

    private void hideRedeemProgress() {
        progressHandler.hide("basket");
    }
}
