/*
 * Plugs into Mod Menu so that its config button opens the BetterFarmlife settings screen.
 */
package com.zalravan.betterfarmlife.fabric;

import com.zalravan.betterfarmlife.client.BetterFarmlifeConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class BetterFarmlifeModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes in the screen it currently has open, and that screen is forwarded
        // unchanged.
        return screen -> BetterFarmlifeConfigScreen.create(screen);
    }
}
