/*
 * Feeds a RecyclerView store picker with up to two sections, each a header row followed by store
 * rows: a delivery section on top and a collection section below. updateStores rebuilds both lists
 * from the injected StoreDeliveryState, marks and orders them through partitionStores, then
 * records the header positions, the total count and the selected row. getItemViewType and
 * onBindViewHolder turn those positions back into list indexes. Header rows use
 * DeliveryCategoryHolder; store rows use StoreHolderWithLogo, which reads the open/closed marks
 * partitionStores left on each store and reports taps to the LocationSelectionListener. The list
 * shows no rows until updateStores runs, since itemCount starts at 0.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.models.store.StoreType;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import uk.co.hungrrr.foodappe.R;

public final class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Prints hours and minutes on a 24-hour clock, so a slot starting at 6:05 pm prints as 18:05;
	 * Joda formatters are immutable, so one static instance serves every row.
	 */
	private static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm");
	
	/**
	 * Ignores case first and breaks ties with the case-sensitive comparison, so distinct names
	 * never compare equal.
	 */
	private static Comparator<StoreDeliveryInfo> nameComparator = (lhs, rhs) -> compareByName(lhs, rhs);
	/**
	 * Nearest first by distanceKm; partitionStores sorts both of its halves with it.
	 */
	private static Comparator<StoreDeliveryInfo> distanceComparator = (lhs, rhs) -> compareByDistance(lhs, rhs);
	
	/**
	 * The injected fields stay null until the constructor's inject call fills them.
	 */
	@Inject
	BusinessProfile settings;
	
	@Inject
	StoreDeliveryState storeList;
	
	@Inject
	AppConfig2 theme;
	
	@Inject
	BasketState basket;
	
    /**
     * Rows under the first (delivery) header, in display order once partitionStores has run.
     */
    private final ArrayList<StoreDeliveryInfo> topStores = new ArrayList<>(4);
    /**
     * Rows under the second (collection) header.
     */
    private final ArrayList<StoreDeliveryInfo> bottomStores = new ArrayList<>(4);
    private final LayoutInflater inflater;
    /**
     * menuGroupId of storeList.deliveryStore when the adapter was built, or -1 when there was
     * none; it is not refreshed later, and rows of other stores show the basket-wipe warning.
     */
    private final int selectedStoreId;
    private final LocationSelectionListener listener;
    /**
     * Fixed at construction; when both settings flags are set, every qualifying store goes into
     * each section, otherwise the top section holds at most one store.
     */
    private final boolean deliveryMode;

    /**
     * Row layout written by updateStores, where -1 marks an absent header or no selected row. With
     * 3 top and 2 bottom stores: first header 0, top rows 1 to 3, second header 4, bottom rows 5
     * and 6, itemCount 7.
     */
    private int itemCount = 0;
    private int firstHeaderPosition = -1;
    private int secondHeaderPosition = -1;
    private int selectedPosition = -1;
	
	StoreAdapter(Context context, LocationSelectionListener listener) {
        inflater = LayoutInflater.from(context);
        
		// Must come before the lines below, which read the injected settings and storeList.
		AppComponentHolder.getComponent().inject(this);
		
		this.listener = listener;
        deliveryMode = settings.useMenuGroups && settings.storePickerHasAllDeliveringStores;
        StoreDeliveryInfo store = storeList.deliveryStore;
        selectedStoreId = store != null ? store.config.menuGroupId : -1;
    }
	
	/**
	 * Builds the lists from the deliveryMode field fixed at construction, while the deliveryMode
	 * parameter only chooses which section is searched for selected. selected is matched by
	 * reference, so it must be the very object held in storeList.stores for a row to be marked.
	 */
	public void updateStores(StoreDeliveryInfo selected, boolean deliveryMode, boolean singleStoreMode) {

        // All state is reset first, so the early return below still leaves a consistent empty
        // list.
        selectedPosition = -1;

        topStores.clear();
        bottomStores.clear();

        secondHeaderPosition = -1;
        firstHeaderPosition = -1;
        itemCount = 0;
		
		// when no stores available, return early
		// and leave the list empty
		StoreDeliveryInfo[] allStores = storeList.stores;
		
        // Only a null array takes this exit; an empty array carries on and ends with itemCount 0.
        if(allStores == null) {
        	timber.log.Timber.w("store picker called with 0 available stores!");
            notifyDataSetChanged();
            return;
        }
		
		// show only stores which are tagged with one of the pending store IDs
		List<Integer> storeIds = settings.pendingStoreIds;
		ArrayList<StoreDeliveryInfo> tempArray = new ArrayList<>();
		
		// Keeps a store when its config tags share at least one id with pendingStoreIds, and drops
		// stores with a null config; for example, tags [3, 7] against pending ids [7] keep the
		// store.
		if(singleStoreMode && settings.pendingStoreIds != null && !settings.pendingStoreIds.isEmpty()) {
			for(int i = 0; i < allStores.length; i++) {
				StoreDeliveryInfo store = allStores[i];
				Store config = store.config;
				if(config != null) {
					if(!Collections.disjoint(config.tags, storeIds)) {
						tempArray.add(store);
					}
				}
			}

			// Replaces allStores with the filtered copy, so everything below sees only matching
			// stores.
			allStores = new StoreDeliveryInfo[tempArray.size()];
			allStores = tempArray.toArray(allStores);
		}

        topStores.ensureCapacity(allStores.length);
        bottomStores.ensureCapacity(allStores.length);

        List<StoreDeliveryInfo> discardedStores = new ArrayList<>();
        List<StoreDeliveryInfo> nonCollectionStores = new ArrayList<>();

        // A store can land in both lists: one with a free type 1 slot and a free type 0 slot
        // appears under both headers.
        if (this.deliveryMode) {
			
            DateTime today = AppUtils.now();
			
            for (StoreDeliveryInfo store : allStores) {
                // Top list takes a free type 1 or 2 slot today, or a known next opening for
                // delivery.
                if (store.hasAvailableSlot(1, today) || store.hasAvailableSlot(2, today) || store.hasNextOpenDelivery()) {
                    topStores.add(store);
                } else {
                    discardedStores.add(store);
                }
                // Bottom list takes a free type 0 slot today.
                if (store.hasAvailableSlot(0, today)) {
                    bottomStores.add(store);
                } else {
                    nonCollectionStores.add(store);
                }
            }
        } else {

            // Picks a single store for the top list: the first in array order that is orderable
            // for type 1 or 2, else the first with a free type 1 or 2 slot; if neither exists, the
            // top list stays empty.
            StoreDeliveryInfo bestStore = null;

            DateTime today = AppUtils.now();

            boolean found = false;
			
            // first pass looks for an orderable store, second pass for any store
            // with a slot and collects the stores that allow collection
            for (int pass = 0; pass < 2; pass++) {
                for (StoreDeliveryInfo store : allStores) {
					
					if(pass == 0) {
						if(store.isOrderable(1, today) || store.isOrderable(2, today)) {
							found = true;
							bestStore = store;
							// Leaves only the inner loop; pass 1 still runs and fills
							// bottomStores.
							break;
						}
					} else {
						// found guards the fallback, so the first matching store wins and a choice
						// made in pass 0 is never replaced.
						if (!found && (store.hasAvailableSlot(1, today) || store.hasAvailableSlot(2, today))) {
							found = true;
							bestStore = store;
						}
						if (store.hasAvailableSlot(0, today)) {
							bottomStores.add(store);
						}
					}
					
                }
            }
            if (bestStore != null) {
                topStores.add(bestStore);
            }
        }

        // Marks each store open or closed for its section and reorders each list in place; bind
        // reads those marks later.
        partitionStores(topStores, true);
        partitionStores(bottomStores, false);  
        
        int cc = topStores.size();
        // itemCount is still 0 here, so the first header, when present, always sits at position 0.
        if (cc > 0) {
            firstHeaderPosition = itemCount;
            itemCount = cc + 1;
        }

        cc = bottomStores.size();
        // The second header follows the top section, or sits at 0 when the top list is empty; for
        // example, 2 top stores put it at 3.
        if (cc > 0) {
            secondHeaderPosition = itemCount;
            itemCount += cc + 1;
        }
		
        // Uses the parameter, not the field. Top rows start right after the header at 0, so index
        // ii is position ii + 1; a selected store missing from the searched list leaves
        // selectedPosition at -1.
        if (deliveryMode) {
            cc = topStores.size();
            for (int ii = 0; ii < cc; ii++) {
                StoreDeliveryInfo storeN = topStores.get(ii);
                if (storeN == selected) {
                    selectedPosition = ii + 1;
                }
            }
        } else {
            cc = bottomStores.size();
            for (int ii = 0; ii < cc; ii++) {
                StoreDeliveryInfo storeN = bottomStores.get(ii);
                if (storeN == selected) {
                    // For example, a second header at 4 and index 1 give position 6.
                    selectedPosition = secondHeaderPosition + 1 + ii;
                }
            }
        }
		
        notifyDataSetChanged();
    }
	
	// sorts open stores (marked 1) before closed ones (marked 2), each by distance
	public ArrayList<StoreDeliveryInfo> partitionStores(ArrayList<StoreDeliveryInfo> stores, boolean forDeliveries) {
        List<StoreDeliveryInfo> openStores = new ArrayList<>();
        List<StoreDeliveryInfo> closedStores = new ArrayList<>();
		
        // One timestamp for every store, so all of them are judged at the same instant.
        DateTime currentDate = AppUtils.now();
        
        for (StoreDeliveryInfo store : stores) {

            // Types 1 and 2 are checked for the delivery list and type 0 for the collection list. The mark
            // goes into the collection count for the delivery list and into the order count for
            // the collection list, and bind reads them that way round.
            if (forDeliveries ? (store.isOrderable(1, currentDate) || store.isOrderable(2, currentDate)) : store.isOrderable(0, currentDate)){  
                if(forDeliveries) {
					store.setCollectionCount(1);
				} else {
					store.setOrderCount(1);
				}
                openStores.add(store);
            } else {

                if(forDeliveries) {
					store.setCollectionCount(2);
				} else {
					store.setOrderCount(2);
				}
                closedStores.add(store);
            }
        }
		
        Collections.sort(openStores, distanceComparator);
        Collections.sort(closedStores, distanceComparator);
		
        stores.clear();
        stores.addAll(openStores);
        stores.addAll(closedStores);
		
        return stores;
    }
	
	private static int compareByName(StoreDeliveryInfo lhs, StoreDeliveryInfo rhs) {
        // For example, "cafe" and "Cafe" tie here and are then ordered by code point, which puts
        // "Cafe" first.
        int comparison = String.CASE_INSENSITIVE_ORDER.compare(lhs.config.name, rhs.config.name);
        return comparison == 0 ? lhs.config.name.compareTo(rhs.config.name) : comparison;
    }
	
	private static int compareByDistance(StoreDeliveryInfo lhs, StoreDeliveryInfo rhs) {
        // Double.compare gives NaN and -0.0 fixed places, so the sort contract holds.
        return Double.compare(lhs.distanceKm, rhs.distanceKm);
    }
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Types 2 and 3 are the two headers and share one layout, with the text set in
		// onBindViewHolder; every other type is a store row.
		switch (viewType) {
	            case 3:
	            case 2:
	                View view = inflater.inflate(R.layout.store_category_viewholder, parent, false);
	                return new DeliveryCategoryHolder(view, settings, theme);

	            default:
	                View layoutView = inflater.inflate(R.layout.store_viewholder_logo, parent, false);
	                return new StoreHolderWithLogo(layoutView, theme, listener);
        }
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final int storeCategoryFirst = 2;
        final int storeCategorySecond = 3;
        final int storeItemDisc = 0;

        int itemViewType = holder.getItemViewType();

        // A basket counts as non-empty when it has at least one line; each row's warning is
        // derived from this.
        BasketLine[] lines = basket.lines;
        boolean hasContents = lines != null && lines.length > 0;

        switch (itemViewType) {
            case storeCategoryFirst:
                DeliveryCategoryHolder firstHolder = (DeliveryCategoryHolder) holder;
                firstHolder.showLabel(true);
            break;
			
            case storeCategorySecond:
                DeliveryCategoryHolder secondHeader = (DeliveryCategoryHolder) holder;
                secondHeader.showLabel(false);
            break;
			
            case storeItemDisc:
                // Top rows start one past the first header; for example, position 2 with the
                // header at 0 reads index 1.
                StoreDeliveryInfo store2 = topStores.get(position - firstHeaderPosition - 1);
                RowBinder binder2 = (RowBinder) holder;
                // Warns when the row's store is not the one captured in selectedStoreId and the
                // basket has lines; with selectedStoreId at -1, that is every row whose id is not
                // -1 while the basket is non-empty.
                binder2.bind(topStores.get(position - firstHeaderPosition - 1), true, position == selectedPosition, store2.config.menuGroupId != selectedStoreId && hasContents);
            break;

            default:
                // Bottom rows start one past the second header; for example, position 5 with the
                // header at 4 reads index 0. The warning condition matches the top branch, written
                // as a ternary.
                StoreDeliveryInfo store3 = bottomStores.get(position - secondHeaderPosition - 1);
                RowBinder binder3 = (RowBinder) holder;
                binder3.bind(store3, false, position == selectedPosition, store3.config.menuGroupId == selectedStoreId || !hasContents ? false : true);
		}
	}
	
	@Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are tested first because their positions would also pass the range test. Top
        // rows lie at 1 to topStores.size(), since the first header is at 0; any later position is
        // a bottom row.
        if (position == secondHeaderPosition) {
            return 3;
        } else if (position == firstHeaderPosition) {
            return 2;
        } else if (firstHeaderPosition != -1 && position <= topStores.size()) {
            return 0;
        } else {
            return 1;
        }
    }
	
	
	/**
	 * Header row that shows the delivery or collection title; both strings are built once per
	 * holder from the business profile.
	 */
	static final class DeliveryCategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        private final String collectionLabel;
        private final String deliveryLabel;

        DeliveryCategoryHolder(View itemView, BusinessProfile business, AppConfig2 theme) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            Resources resources = itemView.getResources();

            // Collection-point businesses use a fixed title; others fill the store_picker_label
            // format with the store type name and the collection word.
            if (business.businessNameModel == StoreType.COLLECTION_POINT) {
				
                this.collectionLabel = resources.getString(R.string.store_picker_collection_collection_points);
				
            } else {
                this.collectionLabel = resources.getString(
                    R.string.store_picker_label,
                    (resources.getString(business.getStoreTypeNameRes(true, true))),
                    resources.getString(R.string.store_picker_collection)
                );
            }

            this.deliveryLabel = resources.getString(
                R.string.store_picker_label,
                (resources.getString(business.getStoreTypeNameRes(true, false))),
                resources.getString(R.string.store_picker_delivery)
            );
            
			// Primary colour at 90% opacity.
			itemView.setBackgroundColor(AppUtils.withAlpha(theme.primaryColor.get(), 0.9f));
        }

        public void showLabel(boolean forDelivery) {
            tvCategoryName.setText(forDelivery ? deliveryLabel : collectionLabel);
        }
    }
	
	/**
	 * Store row that keeps the arguments of its last bind, so a tap reports the store it currently
	 * shows rather than an earlier one.
	 */
	public static final class StoreHolderWithLogo extends RecyclerView.ViewHolder implements RowBinder {

        @BindView(R.id.ivStoreLogo)
        ImageView ivStoreLogo;
        @BindView(R.id.tvStoreLogoStoreUnavailable)
        TextView tvStoreLogoStoreUnavailable;
		
        @BindView(R.id.tvStoreName)
        TextViewTwoLabels tvStoreName;
		
        @BindView(R.id.tvStoreDeliveryAgent)
        TextViewTwoLabels tvStoreDeliveryAgent;
		
        @BindView(R.id.tvStoreEarliestOrder)
        TextViewTwoLabels tvStoreEarliestOrder;
		
        @BindView(R.id.tvDiscountLabel)
        TextViewStyled tvDiscountLabel;
		
        @BindView(R.id.tvStoreDeliveryCost)
        TextViewTwoLabels tvStoreDeliveryCost;
		
        @BindView(R.id.tvTelephone)
        TextViewTwoLabels tvTelephone;
		
        @BindView(R.id.ivSelectedMark)
        ImageViewStyled ivSelectedMark;
		
        @BindView(R.id.ivBasketWipeAlert)
        ImageView ivBasketWipeAlert;
		
        @Inject
        Picasso picasso;
        @Inject
        BusinessProfile settings;
        @Inject
        WhitelabelApp app;
        @Inject
        AppConfig appStatus;
		
        final String placeholderUrl;
        final LocationSelectionListener listener;

        StoreDeliveryInfo store;
        boolean delivery;
        boolean basketWipeWarning;

        StoreHolderWithLogo(View itemView, AppConfig2 theme, LocationSelectionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
			
            // Injection after view binding fills picasso, settings, app and appStatus, which bind
            // needs.
            AppComponentHolder.getComponent().inject(this);

            theme.statusBarColor.get().intValue();

            placeholderUrl = theme.placeholder.get();
            this.listener = listener;
            // A tap passes the store, section and warning flag from the most recent bind.
            itemView.setOnClickListener(v -> onRowClick(listener, v));
            // Underlines the number part of the telephone label.
            tvTelephone.setUnderlineSecondLabel(true);
        }

        private void onRowClick(LocationSelectionListener listener, View v) {
            listener.onStoreSelected(this.store, this.delivery, this.basketWipeWarning);
        }

        @Override
        public void bind(StoreDeliveryInfo store, boolean isDeliveryCategory, boolean isSelected, boolean displayBasketWipeWarning) {

            this.store = store;
            this.delivery = isDeliveryCategory;
            this.basketWipeWarning = displayBasketWipeWarning;

            Store config = store.config;
            Resources resources = app.getResources();
            String logoUrl = config.logoUrl != null ? config.logoUrl : placeholderUrl;
            // A null logoUrl falls back to the theme placeholder.
            picasso.load(logoUrl).into(ivStoreLogo);

            // showBoth is true when partitionStores marked the store open in the delivery list;
            // showDel is true when it marked it open in the collection list.
            boolean showBoth = (store.getCollectionCount() == 1);
            boolean showDel = (store.getOrderCount() == 1);

            // When the business id is 15, the closed banner is always hidden.
            if(appStatus.businessId == 15) {
                tvStoreLogoStoreUnavailable.setVisibility(View.GONE);
            } else {
                if(isDeliveryCategory) {
                    if(showBoth) {
                        tvStoreLogoStoreUnavailable.setVisibility(View.GONE);
                    } else if(store.hasNextOpenDelivery()) {
                        tvStoreLogoStoreUnavailable.setVisibility(View.GONE);
                    } else {
                        tvStoreLogoStoreUnavailable.setVisibility(View.VISIBLE);
                        tvStoreLogoStoreUnavailable.setText(resources.getText(R.string.store_currently_closed_for_deliveries));
                    }
                } else {
                    if(showDel) {
                        tvStoreLogoStoreUnavailable.setVisibility(View.GONE);
                    } else {
                        tvStoreLogoStoreUnavailable.setVisibility(View.VISIBLE);
                        tvStoreLogoStoreUnavailable.setText(resources.getText(R.string.store_currently_closed_for_collections));
                    }
                }
            }

            // Shows config.name when distances are hidden, otherwise the text from formatDistance;
            // the second label stays empty.
            String storeDistance = settings.hideStoreDistances ? config.name : config.formatDistance(store.distanceMetres);
            tvStoreName.setLabels(storeDistance, "");

            boolean hasDeliveryAgent = config.deliveryRedirect != null && config.deliveryRedirect.hasAgent();
            // Rows with a delivery agent show the agent instead of the earliest time and the
            // delivery cost.
            if (isDeliveryCategory && hasDeliveryAgent) {
                tvStoreDeliveryAgent.setVisibility(View.VISIBLE);
				tvStoreDeliveryAgent.setLabels(
                    resources.getString(R.string.store_picker_delivery_agent),
                    " " + config.deliveryRedirect.agent
                );
            } else {
                tvStoreDeliveryAgent.setVisibility(View.GONE);
            }

            // Becomes VISIBLE only when a delivery row falls back to the next-opening text, which
            // then hides the telephone, discount and cost views.
            int storeNextOpenVisibility = View.GONE;
            String earliestOrderLabel = null;
            String earliestOrderDateLabel = null;
            if (!isDeliveryCategory) {
                tvStoreEarliestOrder.setVisibility(View.VISIBLE);
                earliestOrderLabel = resources.getString(R.string.store_picker_earliest_collection);
                earliestOrderDateLabel = " ";
                // The earliest label comes from subscription days first, then the timetable start,
                // then the rounded slot time; if none applies, the date part stays a single space.
                if(config.hasSubscriptionSlots(false)) {
                    earliestOrderLabel = resources.getString(R.string.store_picker_earliest_collection_short);
                    earliestOrderDateLabel = " " + config.getSubscriptionDaysLabel(resources, false);
                } else if(store.config.useTimeTableSlots) {
                    // Expects "start - end"; the start must be an ISO date-time that new DateTime
                    // can parse, and a string without " - " throws when the second part is read.
                    // Only the start is printed, so a 12:30 start gives " 12:30".
                    String[] timeParts = store.earliestSlotCollectionTime.split(" - ");
                    DateTime timeFrom = new DateTime(timeParts[0]);
                    DateTime timeTo = new DateTime(timeParts[1]);
                    earliestOrderDateLabel =  " " + timeFormatter.print(timeFrom);
                } else {
                    DateTime fallback = store.getSlotTime(false, settings.orderTimeModel);
                    if (fallback != null) {
                        // Rounds the slot time to a 5-minute interval, then formats it with the
                        // order time model.
                        String shortDate = AppUtils.formatDeliveryDate(app, AppUtils.roundToInterval(fallback, 5), settings.orderTimeModel, settings.showOrderDateOnly);
                        earliestOrderDateLabel =  " " + shortDate;
                    }

                }
                tvStoreEarliestOrder.setLabels(
                    earliestOrderLabel,
                    earliestOrderDateLabel
                );
            } else if(isDeliveryCategory && !hasDeliveryAgent) {
                tvStoreEarliestOrder.setVisibility(View.VISIBLE);
                earliestOrderLabel = resources.getString(R.string.store_picker_earliest_delivery);
                earliestOrderDateLabel = " ";
                if(config.hasSubscriptionSlots(true)) {
                    earliestOrderLabel = resources.getString(R.string.store_picker_earliest_delivery_short);
                    earliestOrderDateLabel = " " + config.getSubscriptionDaysLabel(app.getResources(), true);
                } else if(store.config.useTimeTableSlots) {
                    String[] timeParts = store.earliestSlotDeliveryTime.split(" - ");
                    DateTime timeFrom = new DateTime(timeParts[0]);
                    DateTime timeTo = new DateTime(timeParts[1]);
                    earliestOrderDateLabel =  " " + timeFormatter.print(timeFrom);
                } else {
                    DateTime fallback = store.getSlotTime(true, settings.orderTimeModel);
                    if (fallback != null) {
                        String shortDate = AppUtils.formatDeliveryDate(app, AppUtils.roundToInterval(fallback, 5), settings.orderTimeModel, settings.showOrderDateOnly);
                        earliestOrderDateLabel = " " + shortDate;
                    } else if(store.hasNextOpenDelivery()) {
                        // With no slot time but a next opening, the label becomes the closed text
                        // with the next opening on a new line, and the date label is emptied.
                        earliestOrderLabel = resources.getString(R.string.store_picker_closed) + "\n" + resources.getString(R.string.store_picker_next_open_for_delivery) + " " + store.nextOpenDelivery;
                        earliestOrderDateLabel = "";
                        storeNextOpenVisibility = View.VISIBLE;
                    }
                }
                tvStoreEarliestOrder.setLabels(
                    earliestOrderLabel,
                    earliestOrderDateLabel
                );
            } else {
                tvStoreEarliestOrder.setVisibility(View.GONE);
            }

            String contactPhoneNumberStr = config.contactPhoneNumber;
            boolean hasContactPhoneNumber = contactPhoneNumberStr != null && !contactPhoneNumberStr.isEmpty();
            // The info mode chooses between telephone and discount text; neither shows while the
            // next-opening text fills the row.
            boolean showTelephone2 = (settings.storePickerInfoMode != null && settings.storePickerInfoMode.equals("show_telephone"));

            String discountTextStr = config.discountText;
            boolean hasDiscountText = discountTextStr != null && !discountTextStr.isEmpty();

            if (hasContactPhoneNumber && showTelephone2 && storeNextOpenVisibility == View.GONE) {
                tvTelephone.setVisibility(View.VISIBLE);
				tvTelephone.setLabels(
                    resources.getString(R.string.store_picker_telephone) + " ",
					contactPhoneNumberStr
                );
				tvDiscountLabel.setVisibility(View.GONE);
			} else if (hasDiscountText && !showTelephone2 && storeNextOpenVisibility == View.GONE) {
				tvDiscountLabel.setVisibility(View.VISIBLE);
				tvDiscountLabel.setText(discountTextStr);
				tvTelephone.setVisibility(View.GONE);
			} else {
				tvTelephone.setVisibility(View.GONE);
				tvDiscountLabel.setVisibility(View.GONE);
			}
			
            // Cost is shown only for delivery rows that have no agent and no next-opening text.
            if (!isDeliveryCategory || hasDeliveryAgent || storeNextOpenVisibility == View.VISIBLE) {
                tvStoreDeliveryCost.setVisibility(View.GONE);
            } else {
                tvStoreDeliveryCost.setVisibility(View.VISIBLE);
                tvStoreDeliveryCost.setLabels(
					resources.getString(R.string.store_picker_delivery_cost),
					" " + PriceFormatter.formatPrice(store.deliveryCost, false, config)
                );
            }

            // INVISIBLE keeps the mark's space so rows line up; the tick drawable is reapplied on
            // each bind.
            ivSelectedMark.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
			ivSelectedMark.setStyledDrawable(R.drawable.vector_done_tick_off, true);

			if(isSelected) {
				itemView.setBackgroundResource(R.color.grayBackground);
			} else {
				itemView.setBackground(null);
			}

			// On an unselected row that would wipe the basket, the alert takes the tick's place
			// and the tick is removed from the layout.
			if (displayBasketWipeWarning && !isSelected) {
				ivSelectedMark.setVisibility(View.GONE);
				ivBasketWipeAlert.setVisibility(View.VISIBLE);
			} else {
				ivBasketWipeAlert.setVisibility(View.GONE);
			}
		}
		
		@OnClick(R.id.tvTelephone)
        void onTelephone() {
            // Builds a tel: URI from the trimmed number and opens the dialer only if some activity
            // resolves it, avoiding ActivityNotFoundException; any exception, such as one from a
            // null number or store, is logged rather than thrown.
            try {
                String uri = "tel:" + store.config.contactPhoneNumber.trim();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                Context ctx = itemView.getContext();
                PackageManager packageManager = ctx.getPackageManager();
                List<ResolveInfo> ais = packageManager.queryIntentActivities(intent, 0);
                if (ais.size() > 0) {
                    ctx.startActivity(intent);
                } else {
                    timber.log.Timber.w("no activities on the user's device can handle the intent: %s", intent.getAction());
                }
            } catch (Exception ex) {
                timber.log.Timber.e(ex, "phone call failed: %s", ex.getMessage());
            }
        }
    }
	
	/**
	 * Binding contract for store rows; onBindViewHolder casts row holders to it.
	 */
	interface RowBinder {
        void bind(StoreDeliveryInfo store, boolean delivery, boolean selected, boolean displayBasketWipeWarning);
    }
}
