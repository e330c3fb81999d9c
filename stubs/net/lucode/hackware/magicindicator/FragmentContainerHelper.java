// Stand-in for MagicIndicator's FragmentContainerHelper (not on Maven Central): keeps the selected index and tells the attached indicators.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mSelectedIndex = -1;

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /** smooth only asks for an animation, which this stand-in does not draw. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        mSelectedIndex = selectedIndex;
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageSelected(mSelectedIndex);
        }
    }
}
