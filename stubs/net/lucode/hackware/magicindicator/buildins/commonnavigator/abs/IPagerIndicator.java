// Stand-in for MagicIndicator's IPagerIndicator (not on Maven Central): marks the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /** Called with the selected title view; the indicator is laid over the row of titles. */
    void onSelected(View title);
}
