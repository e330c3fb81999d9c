// Stand-in for MagicIndicator's IPagerTitleView (not on Maven Central): a tab title that shows whether it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(boolean selected);
}
