package app.cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The host view that the implementation reads settings from and writes background and padding to.
 */
interface CardViewHost {
    Drawable getCardBackground();

    View getCardView();

    boolean getPreventCornerOverlap();

    boolean getUseCompatPadding();

    void setCardBackground(Drawable drawable);

    void setShadowPadding(int left, int top, int right, int bottom);
}
