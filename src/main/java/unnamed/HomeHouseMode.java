/*
 * Icon entry for the home house mode: it picks the filled or the _n drawable by the state flag,
 * shows the home-mode label, and reports as its type whatever code it was built with.
 */
package unnamed;

import com.prolink2u.mLiveView.R;

public class HomeHouseMode extends StateIcon
{
    public final int modeType;
    
    public HomeHouseMode(final int modeType) {
        this.modeType = modeType;
    }
    
    @Override
    public int getIconResIDWithState(final boolean b) {
        int n;
        if (b) {
            n = R.drawable.modehome;
        }
        else {
            n = R.drawable.modehome_n;
        }
        return n;
    }
    
    @Override
    public int getTextResID() {
        return R.string.show_house_mode_home;
    }
    
    @Override
    public int getType() {
        return this.modeType;
    }
}
