// Stand-in for ExtendedAE's pattern terminal screen.
package com.glodblock.github.extendedae.client.gui;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.me.patternaccess.*;
import appeng.menu.implementations.PatternAccessTermMenu;

import java.util.*;

public class GuiExPatternTerminal<C extends PatternAccessTermMenu> extends AEBaseScreen<C> {
    private final Map<Long, PatternContainerRecord> byId;
    private final List<Object> rows = new ArrayList<>();

    public GuiExPatternTerminal(C menu) {
        super(menu);
        byId = menu.records();
        PatternAccessTermScreen.fillRows(byId.values(), "", rows);
    }
}
