/*
 * Lays out a ring of ten loyalty circles and two curved arrows inside a given rectangle and turns
 * them into ready-to-draw objects. The constructor first has its two data fields injected, then
 * creates the paints and font, computes each circle's rectangle as fixed fractions of the bounds,
 * and only then calls buildCircles. buildCircles reads the injected data to label circles 5 and 10
 * and colours each circle by comparing its number with the current level. The arrows are built
 * last, from cubic curves and small filled arrowheads. Callers read the results through getCircles
 * and getArrows, and nothing is recomputed after construction.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.drawing.LabelDrawable;
import com.garrevio.whitelabel.models.drawing.PathDrawable;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.hungrrr.foodappe.R;

public class LoyaltyCircleBuilder {
    /**
     * Set by injection in the constructor; supplies the store config that decides whether icons
     * replace the discount texts.
     */
    StoreDeliveryState pointsSource;
    /**
     * Set by injection; supplies the loyalty system and the two values shown on circles 5 and 10.
     */
    BusinessProfile loyaltyAccount;
    private List<LabelDrawable> circles;
    private List<PathDrawable> arrows;

    private Paint grayPaint;
    private Paint greenPaint;
    private Paint pinkPaint;

    private Paint arrowPaint;
    private Paint linePaint;
    private Typeface typeface;

    /**
     * Keyed 1 to 10 by circle number; buildCircles looks each one up by its loop index, so all ten
     * keys must be present before it runs.
     */
    private Map<Integer, RectF> circleBounds;

    /**
     * Everything is computed once here from bounds, so a new size needs a new builder;
     * currentLevel only affects the circle colours.
     */
    public LoyaltyCircleBuilder(Context context,RectF bounds,int currentLevel) {
        // Must come first: buildCircles reads loyaltyAccount and pointsSource, which stay null
        // until this injection sets them.
        AppComponentHolder.getComponent().inject(this);
        typeface=Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Bold.ttf");
        circleBounds =new HashMap<>();
        arrows=new ArrayList<>();
        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(ContextCompat.getColor(context,R.color.colorCircleGray));
        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(ContextCompat.getColor(context,R.color.colorCircleGreen));
        pinkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinkPaint.setStyle(Paint.Style.FILL);
        pinkPaint.setColor(ContextCompat.getColor(context,R.color.colorCirclePink));

        arrowPaint = new Paint();
        arrowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setColor(ContextCompat.getColor(context,R.color.colorBezierArrow));

        linePaint=new Paint();
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(3f);
        linePaint.setStrokeMiter(10f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(context,R.color.colorBezierLine));

        // Circle positions are fractions of the given bounds
        circleBounds.put(1,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.40402f)+0.5f),
                        bounds.top,
                        bounds.left + (float) Math.floor(bounds.width() * (0.60491f)+0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.20018f)+0.5f)));

        // Each edge is rounded to a whole pixel by floor(x + 0.5); for example, with a 1000 by
        // 1000 bounds at the origin, circle 2 spans left 612 (611.61), top 60, right 813 (812.5)
        // and bottom 260.
        circleBounds.put(2,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.61161f)+0.5f),
                        bounds.top + (float)Math.floor(bounds.height() *(0.06005f)+0.5f),
                        bounds.left + (float) Math.floor(bounds.width() * (0.81250f)+0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.26023f)+0.5f)));

        circleBounds.put(3,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.75670f)+0.5f),
                        bounds.top + (float)Math.floor(bounds.height() * (0.22242f)+0.5f),
                        bounds.left + (float) Math.floor(bounds.width() * (0.95759f)+0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.42260f)+0.5f)));

        // The right edge here is bounds.left plus the rounded full width, so circle 4 touches the
        // right side, just as circle 1 touches the top and circle 9 the left.
        circleBounds.put(4,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.79911f)+0.5f),
                        bounds.top + (float)Math.floor(bounds.height() * (0.43594f)+0.5f),
                        bounds.left + (float) Math.floor(bounds.width() + 0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.63612f)+0.5f)));

        circleBounds.put(5,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.64955f)+0.5f),
                        bounds.top + (float)Math.floor(bounds.height() * (0.62945f)+0.5f),
                        bounds.left + (float) Math.floor(bounds.width() * (0.93973f)+0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.91859f)+0.5f)));

        circleBounds.put(6,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.40290f))+0.5f,
                        bounds.top + (float)Math.floor(bounds.height() * (0.79982f)-0.10f)+0.60f,
                        bounds.left + (float) Math.floor(bounds.width() * (0.60379f))+0.5f,
                        bounds.top + (float) Math.floor(bounds.height() - 0.10f)+0.60f));

        circleBounds.put(7,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.19643f)+0.5f),
                        bounds.top + (float)Math.floor(bounds.height() * (0.74511f)+0.5f),
                        bounds.left + (float) Math.floor(bounds.width() * (0.39732f)+0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.94528f)+0.5f)));

        circleBounds.put(8,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.04688f)+0.5f),
                        bounds.top + (float)Math.floor(bounds.height() * (0.58941f)+0.5f),
                        bounds.left + (float) Math.floor(bounds.width() * (0.24777f)+0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.78959f)+0.5f)));

        circleBounds.put(9,
                new RectF(bounds.left,
                        bounds.top + (float)Math.floor(bounds.height() * (0.37811f)+0.5f),
                        bounds.left + (float) Math.floor(bounds.width() * (0.20089f)+0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.57829f)+0.5f)));

        circleBounds.put(10,
                new RectF(bounds.left + (float)Math.floor(bounds.width() * (0.05357f)+0.5f),
                        bounds.top + (float)Math.floor(bounds.height() * (0.09342f)-0.5f)+1.0f,
                        bounds.left + (float) Math.floor(bounds.width() * (0.34375f)+0.5f),
                        bounds.top + (float) Math.floor(bounds.height() * (0.38256f)+0.5f)));

        // Called only after the paints, typeface and all ten rectangles exist, since createCircle
        // uses each of them.
        buildCircles(context,currentLevel);
        // Arrow coordinates are not rounded like the circle rectangles. The first control point
        // equals the start point, so the curve leaves its start heading toward the second control
        // point.
        Path pathLeft = new Path();
        pathLeft.reset();
        pathLeft.moveTo(bounds.left + bounds.width() * (0.26339f), bounds.top + bounds.height() * (0.44929f));
        pathLeft.cubicTo(bounds.left + bounds.width() * (0.26339f), bounds.top + bounds.height() * (0.44929f), bounds.left + bounds.width() * (0.21600f), bounds.top + bounds.height() * (0.73773f), bounds.left + bounds.width() * (0.53113f), bounds.top + bounds.height() * (0.74055f));

        // Closed four-point arrowhead whose tip lies at about the start point of pathLeft.
        Path leftTriangle=new Path();
        leftTriangle.moveTo(bounds.left + bounds.width() * (0.26116f), bounds.top + bounds.height() * (0.47820f));
        leftTriangle.lineTo(bounds.left + bounds.width() * (0.27448f), bounds.top + bounds.height() * (0.48592f));
        leftTriangle.lineTo(bounds.left + bounds.width() * (0.26350f), bounds.top + bounds.height() * (0.44627f));
        leftTriangle.lineTo(bounds.left + bounds.width() * (0.24389f), bounds.top + bounds.height() * (0.47985f));
        leftTriangle.lineTo(bounds.left + bounds.width() * (0.26116f),bounds.top + bounds.height() * (0.47820f));
        leftTriangle.close();

        Path rightPath=new Path();
        rightPath.reset();
        rightPath.moveTo(bounds.left + bounds.width() * (0.73906f), bounds.top + bounds.height() * (0.55091f));
        rightPath.cubicTo(bounds.left + bounds.width() * (0.73906f), bounds.top + bounds.height() * (0.55091f), bounds.left + bounds.width() * (0.78645f), bounds.top + bounds.height() * (0.26246f), bounds.left + bounds.width() * (0.47132f),bounds.top + bounds.height() * (0.25965f));

        Path rightTriangle=new Path();
        rightTriangle.reset();
        rightTriangle.moveTo(bounds.left + bounds.width() * (0.74129f), bounds.top + bounds.height() * (0.52199f));
        rightTriangle.lineTo(bounds.left + bounds.width() * (0.72797f), bounds.top + bounds.height() * (0.51427f));
        rightTriangle.lineTo(bounds.left + bounds.width() * (0.73895f), bounds.top + bounds.height() * (0.55392f));
        rightTriangle.lineTo(bounds.left + bounds.width() * (0.75856f), bounds.top + bounds.height() * (0.52034f));
        rightTriangle.lineTo(bounds.left + bounds.width() * (0.74129f),bounds.top + bounds.height() * (0.52199f));
        rightTriangle.close();

        // Each line is added before its head, so when drawn in list order the head is painted over
        // the line.
        arrows.add(new PathDrawable(pathLeft, linePaint));
        arrows.add(new PathDrawable(leftTriangle, arrowPaint));
        arrows.add(new PathDrawable(rightPath, linePaint));
        arrows.add(new PathDrawable(rightTriangle, arrowPaint));
    }

    /**
     * Rebuilds circles from scratch, with one LabelDrawable per number 1 to 10 in order, so index
     * 0 of getCircles is circle 1.
     */
    private void buildCircles(Context context,int currentLevel) {
        circles = new ArrayList<>();

        int state;
        // Circles 5 and 10 get labels built from the two loyalty values through the same string
        // resource.
        String discount1Percent= PriceFormatter.format(Float.valueOf(loyaltyAccount.loyaltyOrders5),true);
        String discount2Percent= PriceFormatter.format(Float.valueOf(loyaltyAccount.loyaltyOrders10),true);

        String text1=context.getResources().getString(R.string.loyalty_circles_circle_discount,discount1Percent);
        String text2=context.getResources().getString(R.string.loyalty_circles_circle_discount,discount2Percent);

        // With order-based loyalty, a gift icon replaces the discount text
        if (loyaltyAccount.getLoyaltySystem()!=null&&loyaltyAccount.getLoyaltySystem()== LoyaltySystem.ORDERS) {
            // If the store config is null, the discount texts stay; otherwise each icon replaces
            // its text only when the matching category value is above zero.
            Store store=pointsSource.getStoreConfig();
            if (store!=null) {
                if (store.loyaltyCategory5>0) text1 = "\uD83C\uDF81";
                if (store.loyaltyCategory10>0) text2 = "\uD83C\uDF81";
            }
        }

        for (int i = 1; i <= 10; i++) {
            // Every circle except 5 and 10 shows its own number.
            String text=String.valueOf(i);
            if (i==5) {
               text=text1;
            } else if (i==10) {
               text=text2;
            }
            // 0 = reached, 1 = not reached yet, 2 = current level
            if (i < currentLevel) {
                // With currentLevel 4, circles 1 to 3 get state 0, circle 4 gets state 2 and
                // circles 5 to 10 get state 1; a level of 0 or less gives every circle state 1,
                // and 11 or more gives every circle state 0.
                state=0;
            } else if (i==currentLevel) {
                state=2;
            } else {
                state=1;
            }
            // circleBounds.get(i) is never null here because the constructor filled keys 1 to 10.
            LabelDrawable drawable = createCircle(circleBounds.get(i),text,state);
            circles.add(drawable);
        }
    }

    /**
     * Returns the builder's own list rather than a copy.
     */
    public List<LabelDrawable> getCircles() {
        return circles;
    }

    /**
     * Builds one circle: an oval path filling bounds, a white, centered text layout as wide as
     * bounds, and a fill paint chosen by state.
     */
    private LabelDrawable createCircle(RectF bounds, String text, int state) {
        Path circlePath=new Path();
        circlePath.addOval(bounds, Path.Direction.CW);

        TextPaint textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTypeface(typeface);
        // Text size scales with circle height; for a height of 200 it is 120. Text containing a
        // line break gets half of that (60) so two lines fit, and the icon gets 0.8 of it (96).
        textPaint.setTextSize(((float)bounds.height())*0.6f);
        if (text.contains("\n")) {
            textPaint.setTextSize(textPaint.getTextSize()/2f);
        } else if (text.equals("\uD83C\uDF81")) {
            textPaint.setTextSize(((float)bounds.height())*0.6f*0.8f);
        }
        String _text=text;
        // The layout width is bounds.width() cut to an int, and text wider than that wraps inside
        // the layout.
        StaticLayout staticLayout = new StaticLayout(_text, textPaint, (int) bounds.width(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        // buildCircles only passes 0, 1 or 2, so one of the cases always sets paint; any other
        // state would leave it null.
        Paint paint=null;
        switch (state) {
            case 0:
                paint=greenPaint;
                break;
            case 1:
                paint=grayPaint;
                break;
            case 2:
                paint=pinkPaint;
                break;
        }
        return new LabelDrawable(paint,textPaint,circlePath,bounds,staticLayout);
    }

    /**
     * Four entries in draw order: left line, left head, right line, right head.
     */
    public List<PathDrawable> getArrows() {
        return arrows;
    }
}
