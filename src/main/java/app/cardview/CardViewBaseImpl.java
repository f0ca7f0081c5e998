package app.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

/**
 * Draws the card with a rounded background drawable and native view elevation, clipping children
 * to the outline.
 */
class CardViewBaseImpl implements CardViewImpl {
    CardViewBaseImpl() {
    }

    private CardBackgroundDrawable getBackgroundDelegate(CardViewHost cardView) {
        return (CardBackgroundDrawable) cardView.getCardBackground();
    }

    @Override
    public void initStatic() {
    }

    @Override
    public void initialize(CardViewHost cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        cardView.setCardBackground(new CardBackgroundDrawable(backgroundColor, radius));
        View view = cardView.getCardView();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // maxElevation is stored as the background padding, which getMaxElevation later reads
        // back.
        updateCardRadius(cardView, maxElevation);
    }

    /**
     * The value passed here becomes the background padding, not the corner radius. The shadow
     * padding is then recomputed from it.
     */
    @Override
    public void updateCardRadius(CardViewHost cardView, float radius) {
        getBackgroundDelegate(cardView).setPadding(radius, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
        updateShadowPadding(cardView);
    }

    @Override
    public float getElevation2(CardViewHost cardView) {
        return cardView.getCardView().getElevation();
    }

    @Override
    public void updateShadowPadding(CardViewHost cardView) {
        // Without compat padding, no space is reserved for the shadow.
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float radius = getRadius(cardView);
        float elevation = getMaxElevation(cardView);
        // Rounded up so the shadow is never clipped; for example, 3.2 becomes 4.
        int hPadding = (int) Math.ceil(ShadowPaddingCalculator.horizontalPadding(radius, elevation, cardView.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(ShadowPaddingCalculator.verticalPadding(radius, elevation, cardView.getPreventCornerOverlap()));
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void setRadius(CardViewHost cardView, float radius) {
        getBackgroundDelegate(cardView).setRadius(radius);
    }

    @Override
    public void setElevation2(CardViewHost cardView, float elevation) {
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getMaxElevation(CardViewHost cardView) {
        return getBackgroundDelegate(cardView).getPadding();
    }

    /**
     * Leaves room for padding on both sides; for example, a value of 4 gives 8.
     */
    @Override
    public float getMinWidth(CardViewHost cardView) {
        return getMaxElevation(cardView) * 2.0f;
    }

    @Override
    public float getMinHeight(CardViewHost cardView) {
        return getMaxElevation(cardView) * 2.0f;
    }

    @Override
    public float getRadius(CardViewHost cardView) {
        return getBackgroundDelegate(cardView).getRadius();
    }

    @Override
    public void setCardColor(CardViewHost cardView, ColorStateList color) {
        getBackgroundDelegate(cardView).setColor(color);
    }

    @Override
    public void refreshRadius(CardViewHost cardView) {
        updateCardRadius(cardView, getRadius(cardView));
    }

    @Override
    public ColorStateList getCardColor(CardViewHost cardView) {
        return getBackgroundDelegate(cardView).getColor();
    }

    @Override
    public void reapplyRadius(CardViewHost cardView) {
        updateCardRadius(cardView, getRadius(cardView));
    }
}
