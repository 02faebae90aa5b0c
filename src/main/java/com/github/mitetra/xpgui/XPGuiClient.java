/*
 * Loads the XP GUI config once, when the client mod initializer runs.
 */
package com.github.mitetra.xpgui;

import com.github.mitetra.xpgui.core.XPGuiConfig;

import net.fabricmc.api.ClientModInitializer;

public class XPGuiClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        XPGuiConfig.load();
    }
}
