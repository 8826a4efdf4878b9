/*
 * Renders one section of driver orders as a coloured header plus one row per order, each showing
 * the address and a delivery-time text whose wording depends on the section's status. Orders come
 * in through setOrders, and DriverOrderSectionItem reads them back to resolve clicks. Each row
 * holder created is kept in a list so that in highlighted sections one shared ValueAnimator can
 * repaint all rows together. Attach and detach listeners start that animator when a row appears
 * and cancel it once no recorded row remains attached. Rows for en-route orders also get a shimmer
 * effect.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.DateFormatter;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.Interval;

import uk.co.hungrrr.foodappe.R;

public class DriverOrdersSectionAdapter extends io.github.luizgrp.sectionedrecyclerviewadapter.Section {

    /**
     * One shimmer configuration shared by every en-route row, built once rather than per bind.
     */
    private final com.facebook.shimmer.Shimmer shimmerEffect = new com.facebook.shimmer.Shimmer.AlphaHighlightBuilder()
            .setRepeatMode(1).setBaseAlpha(0.7f).setDuration(1800).build();

    private String headerText;
    /**
     * Every holder this section has created; nothing in this class removes entries. The highlight
     * animator and the detach check both walk this list.
     */
    private List<OrderItemViewHolder> viewHolders;
    /**
     * Null when the section is not highlighted; row creation checks for null before adding attach
     * listeners.
     */
    private final ValueAnimator highlightAnimator;
    private String status;
    private int headerBackgroundColor;
    private int baseColor;
    private boolean highlighted;
    /**
     * Receives row clicks; when null, clicks are ignored.
     */
    private DriverOrderSectionItem clickListener;

    public DriverOrdersSectionAdapter(String status, String header, int headerBackgroundColor, int colour, boolean highlighted,
                                      DriverOrderSectionItem clickListener) {
        super(new io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.Builder(R.layout.yms_driver_order_item)
                .headerResourceId(R.layout.yms_driver_header_item).build());
        this.headerText = header;
        this.status = status;
        this.headerBackgroundColor = headerBackgroundColor;
        this.baseColor = colour;
        this.highlighted = highlighted;
        viewHolders = new ArrayList<>();
        this.clickListener = clickListener;

        // Highlighted sections cycle each row between 70% and 130% of the base colour's
        // brightness. The cycle takes one second each way, reverses and repeats while any row is
        // attached.
        if (highlighted) {
            // For example, a base colour with HSV value 0.5 animates between values 0.35 and 0.65.
            int startColour = scaleBrightness(colour, 0.7f);
            int endColour = scaleBrightness(colour, 1.3f);
            highlightAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColour, endColour);
            highlightAnimator.setDuration(1000);
            highlightAnimator.setRepeatCount(ValueAnimator.INFINITE);
            highlightAnimator.setRepeatMode(ValueAnimator.REVERSE);
            highlightAnimator.addUpdateListener(animation -> {
                applyHighlightColor(animation);
            });
        } else {
            highlightAnimator = null;
        }

    }

    /**
     * Runs on every animation frame and paints each recorded holder's data layout with the current
     * interpolated colour, whether or not that row is on screen.
     */
    private void applyHighlightColor(ValueAnimator animation) {
        for (OrderItemViewHolder holder : viewHolders) {
            if (holder != null) {
                // The ArgbEvaluator produces a packed ARGB colour boxed as an Integer.
                int currentColor = (Integer)animation.getAnimatedValue();
                holder.getDataLayout().setBackgroundColor(currentColor);
            }
        }
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the list as set, which is null until setOrders is called; binding and click handling
     * index into it directly.
     */
    public List<DriverOrder> getOrders() {
        return orders;
    }

    private List<DriverOrder> orders;

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list are what
     * the next bind and click lookup see.
     */
    public void setOrders(List<DriverOrder> orders) {
        this.orders = orders;
    }

    @Override
    public int getContentItemsTotal() {
        // Reports zero rows when no list has been set, instead of failing on null.
        if (orders != null) {
            return orders.size();
        }
        return  0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        OrderItemViewHolder v = new OrderItemViewHolder(view);
        viewHolders.add(v);
        if (highlightAnimator != null) {
            // The listener is added once per created view, not per bind, so reused rows don't
            // collect duplicate listeners.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View attached) {
                    // Starting only when not already running keeps the colour cycle continuous as
                    // more rows scroll in.
                    if (!highlightAnimator.isStarted()) {
                        highlightAnimator.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View detached) {
                    // If any other recorded row is still attached the animation keeps running; it
                    // is cancelled only when the row leaving was the last attached one.
                    for (OrderItemViewHolder holder : viewHolders) {
                        if (holder != null && holder.itemView != detached
                                && androidx.core.view.ViewCompat.isAttachedToWindow(holder.itemView)) {
                            return;
                        }
                    }
                    highlightAnimator.cancel();
                }
            });
        }
        return v;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        OrderItemViewHolder holder = (OrderItemViewHolder)vh;
        // The position passed in is already local to this section, so it indexes the orders list
        // directly.
        DriverOrder order = getOrders().get(position);
        // The row colour follows the order's own status, while the time text below follows the
        // section's status.
        applyStatusColor(order, holder.getShimmerContainer());
        boolean shimmer = order.status.equals("enRoute");
        // Shimmer is set on every bind because holders are reused for orders of other statuses.
        holder.getShimmerContainer().setShimmer(shimmer ? shimmerEffect : null);

        // Joins the non-empty address parts with newlines; for example parts A, empty and C give
        // A, a newline, then C.
        String addr = "";
        if (order.addressLine1 != null && !order.addressLine1.isEmpty()) {
            addr = addr + order.addressLine1;
        }
        if (order.addressLine2 != null && !order.addressLine2.isEmpty()) {
            addr = addr + "\n" + order.addressLine2;
        }
        if (order.postcode != null && !order.postcode.isEmpty()) {
            addr = addr + "\n" + order.postcode;
        }
        holder.getAddressView().setText(addr);


        org.joda.time.DateTime deliveryDate = new org.joda.time.DateTime(order.estimatedDeliveryTime);
        // The time pattern follows the app's 24-hour setting, giving 18:05 or 06:05 PM; dates
        // always print as day/month/two-digit year.
        org.joda.time.format.DateTimeFormatter timeFormatter = org.joda.time.format.DateTimeFormat.forPattern(WhitelabelApp.is24HourFormat() ? "HH:mm" : "hh:mm a").withLocale(Locale.getDefault());
        org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yy").withLocale(Locale.getDefault());

        // Sections are matched by substring, so any section status containing "pending" takes this
        // branch.
        if (getStatus().contains("pending")){

            org.joda.time.DateTime currentTime = new org.joda.time.DateTime(org.joda.time.format.ISODateTimeFormat.dateTime().print(new org.joda.time.DateTime()));

            new Interval(org.joda.time.DateTime.now().withTimeAtStartOfDay(), org.joda.time.Days.ONE);

            // Pending orders due today show a minute countdown or a whole-hours figure; orders on
            // other days show time and date.
            if(DateUtils.isToday(deliveryDate.getMillis())){
                Log.v("devtesting","it is today");
                // Due within the next hour: for example, now 17:20 with delivery at 18:05 shows
                // the time and "45 min".
                if(   currentTime.plusHours(1).isAfter(deliveryDate) && currentTime.isBefore(deliveryDate)) {
                    org.joda.time.Duration hourDiff = new org.joda.time.Duration(currentTime, deliveryDate);
                    holder.getDeliveryTimeView().setText(timeFormatter.print(deliveryDate) + "\n" + hourDiff.getStandardMinutes() + " min");
                }
                else{
                    org.joda.time.DateTime deliveryDate2 = new org.joda.time.DateTime(order.estimatedDeliveryTime);
                    Log.v("devtesting","it more then hour");
                    // Otherwise the gap is reduced to whole hours: 150 minutes gives 2 and "> 2
                    // hrs", and 90 minutes gives 1 and "> 1 hr". A gap of under an hour, including
                    // a delivery time already past, gives 0 or less and shows time and date.
                    org.joda.time.Duration hourDiff = new org.joda.time.Duration(currentTime, deliveryDate);
                    String delayHours = String.valueOf(Math.round(hourDiff.getStandardMinutes()/60));
                    if (Integer.parseInt(delayHours)<1){
                        holder.getDeliveryTimeView().setText(timeFormatter.print(deliveryDate) + "\n" + dateFormatter.print(deliveryDate));
                    }else{
                        holder.getDeliveryTimeView().setText(timeFormatter.print(deliveryDate2) + "\n > " + delayHours + (hourDiff.getStandardMinutes()>120 ? " hrs" : " hr"));
                    }

                }
            }else{
                holder.getDeliveryTimeView().setText(timeFormatter.print(deliveryDate) + "\n" + dateFormatter.print(deliveryDate));
            }

        } else if (getStatus().contains("processed")){
            // Processed orders with a recorded end time show how far the finish was from the
            // estimate.
            if (order.processedEndTime != null && !order.processedEndTime.isEmpty()) {
                // order has just been processed
                org.joda.time.DateTime processedEndTime = new org.joda.time.DateTime(order.processedEndTime);
                // The duration runs from the estimate to the processed end, so it is positive when
                // processing ended after the estimate. For example, estimate 18:00 and end 19:25
                // give 85 minutes and "+ 1h25m", while an end at 17:58 gives "- 2 mins".
                org.joda.time.Duration hourDiff = new org.joda.time.Duration(deliveryDate, processedEndTime);
                long hours = hourDiff.getStandardHours();
                long minutes = hourDiff.getStandardMinutes();

                long absHours = Math.abs(hours);
                // Only the minutes left over after whole hours, because hours are printed
                // separately.
                long absMins = Math.abs(minutes) % 60;

                // Gaps over 24 hours fall back to the shared date formatter.
                if (absHours <= 24) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(minutes > 0 ? "+ " : "- ");
                    if (absHours >= 1) {
                        sb.append(absHours).append("h");
                    }
                    if (absMins > 0) {
                        sb.append(absMins);
                        // The short "m" follows an hour part; on its own the unit is spelled out
                        // as "1 min" or "5 mins".
                        sb.append(absHours > 0 ? "m" : absMins > 1 ? " mins" : " min");
                    }

                    StringBuilder delayText = new StringBuilder()
                            .append(timeFormatter.print(new org.joda.time.DateTime(order.estimatedDeliveryTime)))
                            .append("\n")
                            .append(sb);

                    holder.getDeliveryTimeView().setText(delayText);
                } else {
                    holder.getDeliveryTimeView().setText(DateFormatter.getInstance().formatDateTime(order.estimatedDeliveryTime, "\n"));
                }
            } else {
                holder.getDeliveryTimeView().setText(DateFormatter.getInstance().formatDateTime(order.estimatedDeliveryTime, "\n"));
            }
        } else{
            // Any other section status shows the shared formatter's date and time with a newline
            // passed as its separator.
            holder.getDeliveryTimeView().setText(DateFormatter.getInstance().formatDateTime(order.estimatedDeliveryTime, "\n"));
        }

        // The listener reads the holder's adapter position when the click happens, so it stays
        // correct after rows move; NO_POSITION means the row has no current place in the adapter,
        // and the click is dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onOrderClicked(DriverOrdersSectionAdapter.this, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * enRoute shares the accepted colour; any status not listed leaves the background unchanged.
     */
    private void applyStatusColor(DriverOrder order, View itemView) {
        switch(order.status){
            case "pending":
                itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.ordersListItemPending));
                break;
            case "accepted":
                itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.ordersListItemAccepted));
                break;
            case "enRoute":
                itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.ordersListItemAccepted));
                break;
            case "processed":
                itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.ordersListItemProcessed));
                break;
            case "unableToDeliver":
                itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.ordersListItemUnableToDeliver));
                break;
            default:
                // use default colour
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // The header colour is fixed per section, so it is set once when the holder is created
        // rather than on each bind.
        view.setBackgroundColor(headerBackgroundColor);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder vh) {
        HeaderViewHolder holder = (HeaderViewHolder)vh;
        holder.getTitleView().setText(headerText);
    }


    /**
     * Only the HSV value channel is scaled and hue and saturation are kept, so 0.7 darkens and 1.3
     * lightens the same shade.
     */
    public static int scaleBrightness(int color, float brightness) {
        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);
        hsv[2] *= brightness;
        return Color.HSVToColor(hsv);
    }

}
