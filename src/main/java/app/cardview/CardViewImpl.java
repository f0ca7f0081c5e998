package app.cardview;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * A card drawing strategy. initialize must run first, since the other methods read the background
 * it installs. The value given to updateCardRadius becomes the padding that getMaxElevation
 * returns.
 */
interface CardViewImpl {
    ColorStateList getCardColor(CardViewHost cardViewHost);

    float getElevation2(CardViewHost cardViewHost);

    float getMaxElevation(CardViewHost cardViewHost);

    float getMinHeight(CardViewHost cardViewHost);

    float getMinWidth(CardViewHost cardViewHost);

    float getRadius(CardViewHost cardViewHost);

    void initStatic();

    void initialize(CardViewHost cardViewHost, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation);

    void refreshRadius(CardViewHost cardViewHost);

    void reapplyRadius(CardViewHost cardViewHost);

    void setCardColor(CardViewHost cardViewHost, ColorStateList colorStateList);

    void setElevation2(CardViewHost cardViewHost, float elevation);

    void setRadius(CardViewHost cardViewHost, float radius);

    void updateCardRadius(CardViewHost cardViewHost, float radius);

    void updateShadowPadding(CardViewHost cardViewHost);
}
