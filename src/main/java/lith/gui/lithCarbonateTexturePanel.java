package lith.gui;

import java.util.Observable;

import lith.lithConstants;

/**
 * Panel for choosing a carbonate primary lithology and its depositional texture
 * (lithConstants.CARB). Each selection notifies "Primary Carbonates Selected".
 */
public class lithCarbonateTexturePanel extends lithSedimentsTexturePanel {

    private static final String[] GROUP={"Limestones","Dolomites","Mixed Carbonates"};
    private static final int[][] GROUP_ROCKS={{13,14,15,16,17},{18,19,22},{21,25}};

    public lithCarbonateTexturePanel(Observable n) {
        super(n,lithConstants.CARB,lithConstants.CARB_COLOR,GROUP,GROUP_ROCKS,"Primary Carbonates Selected");
    }
}
