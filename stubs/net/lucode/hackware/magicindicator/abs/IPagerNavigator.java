// Stand-in for MagicIndicator's IPagerNavigator (not on Maven Central): what a MagicIndicator holds and tells of page changes.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageSelected(int position);
}
