/*
 * Keeps the XP button's offset and size in one lazily created instance, stored as pretty-printed
 * JSON in the Fabric config directory. getInstance calls load on first use. load parses the file,
 * uses defaults when the parse yields null, then clamps out-of-range values, or writes a default
 * file when none exists. save writes the current fields back to that file.
 */
package com.github.mitetra.xpgui.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class XPGuiConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Null until the first load; each load replaces it, so a reference obtained earlier keeps its
     * old values after a reload.
     */
    private static XPGuiConfig INSTANCE;

    private static final String CONFIG_FILE_NAME = "xpgui.json";

    // XP Button 位置偏移量配置
    public int xpButtonOffsetX = 75;  // 水平偏移
    public int xpButtonOffsetY = -76;  // 垂直偏移

    // XP Button 大小配置
    public int xpButtonWidth = 20;   // 按钮宽度
    public int xpButtonHeight = 18;  // 按钮高度

    public static XPGuiConfig getInstance() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }

    /**
     * 获取配置文件路径
     * Minecraft 配置目录: .minecraft/config/
     */
    private static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE_NAME);
    }

    /**
     * 从文件加载配置
     */
    public static void load() {
        Path configPath = getConfigPath();

        try {
            if (Files.exists(configPath)) {
                // 文件存在，读取配置
                String json = Files.readString(configPath);
                // Gson builds the object through the implicit no-arg constructor, so keys absent
                // from the JSON keep their field defaults.
                INSTANCE = GSON.fromJson(json, XPGuiConfig.class);
                // 空文件时 Gson 返回 null
                if (INSTANCE == null) {
                    INSTANCE = new XPGuiConfig();
                }
                // Example: a stored width of 150 exceeds 100 and becomes 20, while an offsetY of
                // -76 is kept; corrected values are not written back to the file.
                INSTANCE.validate();
            } else {
                // 文件不存在，创建默认配置
                INSTANCE = new XPGuiConfig();
                // save handles its own IOException, so the catch below sees only read and parse
                // failures.
                INSTANCE.save();
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("[XPGui] 加载配置文件失败，使用默认配置: " + e.getMessage());
            // The unreadable file is left untouched rather than overwritten with defaults.
            INSTANCE = new XPGuiConfig();
        }
    }

    /**
     * 验证配置值的合理性
     */
    private void validate() {
        // 验证宽度
        if (xpButtonWidth < 8 || xpButtonWidth > 100) {
            System.err.println("[XPGui] xpButtonWidth 超出范围 [8, 100]，已重置为默认值 20");
            xpButtonWidth = 20;
        }

        // 验证高度
        if (xpButtonHeight < 8 || xpButtonHeight > 100) {
            System.err.println("[XPGui] xpButtonHeight 超出范围 [8, 100]，已重置为默认值 18");
            xpButtonHeight = 18;
        }

        // 验证偏移X
        if (xpButtonOffsetX < -200 || xpButtonOffsetX > 200) {
            System.err.println("[XPGui] xpButtonOffsetX 超出范围 [-200, 200]，已重置为默认值 75");
            xpButtonOffsetX = 75;
        }

        // 验证偏移Y
        if (xpButtonOffsetY < -200 || xpButtonOffsetY > 200) {
            System.err.println("[XPGui] xpButtonOffsetY 超出范围 [-200, 200]，已重置为默认值 -76");
            xpButtonOffsetY = -76;
        }
    }

    /**
     * 保存配置到文件
     */
    public void save() {
        Path configPath = getConfigPath();

        try {
            // Creates the config directory if it does not exist yet, so the write below can
            // succeed.
            Files.createDirectories(configPath.getParent());
            String json = GSON.toJson(this);
            Files.writeString(configPath, json);
        } catch (IOException e) {
            System.err.println("[XPGui] 保存配置文件失败: " + e.getMessage());
        }
    }
}
