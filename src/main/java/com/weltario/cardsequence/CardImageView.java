package com.weltario.cardsequence;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The id passed in doubles as the view id and the left margin, so each card's id is also its x
 * offset in pixels.
 */
public class CardImageView extends ImageView {

    RelativeLayout.LayoutParams lay =  new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);

    public CardImageView(Context context, int id) {
        super(context);
        setId(id);
        setAdjustViewBounds(true);
        setMaxWidth(100);
        setMaxHeight(120);
        setBackgroundResource(R.drawable.borderimage);
        setVisibility(VISIBLE);
        // The left margin comes from id, and the top margin of 40 leaves space under the anchor
        // view.
        lay.setMargins(id, 40, 0, 0);
        setLayoutParams(lay);
    }

    /**
     * align is a RelativeLayout rule such as BELOW, and relationViewId is the view the rule refers
     * to.
     */
    public CardImageView(Context context, int id, int align, int relationViewId) {
        this(context, id);
        lay.addRule(align, relationViewId);
    }
}
