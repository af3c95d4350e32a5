// Stand-in for AE2's pattern access terminal screen.
package appeng.client.gui.me.patternaccess;

import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.client.gui.AEBaseScreen;
import appeng.menu.implementations.PatternAccessTermMenu;

import java.util.*;

public class PatternAccessTermScreen<C extends PatternAccessTermMenu> extends AEBaseScreen<C> {
    private final Map<Long, PatternContainerRecord> byId;
    private final List<Object> rows = new ArrayList<>();

    public PatternAccessTermScreen(C menu) {
        super(menu);
        // Records come straight from the menu here; AE2's screen fills byId from the terminal's
        // sync packets.
        byId = menu.records();
        search("");
    }

    public void search(String text) { fillRows(byId.values(), text, rows); }

    public static void fillRows(Collection<PatternContainerRecord> records, String search, List<Object> rows) {
        TreeMap<String, List<PatternContainerRecord>> groups = new TreeMap<>();
        for (PatternContainerRecord record : records) {
            String name = record.getGroup().name().getString();
            if (!name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            groups.computeIfAbsent(name, k -> new ArrayList<>()).add(record);
        }
        rows.clear();
        for (List<PatternContainerRecord> group : groups.values()) {
            Collections.sort(group);
            rows.add(new GroupHeaderRow(group.get(0).getGroup()));
            for (PatternContainerRecord record : group) {
                int size = record.getInventory().size();
                for (int offset = 0; offset < size; offset += 9) rows.add(new SlotsRow(record, offset, Math.min(9, size - offset)));
            }
        }
    }

    private record GroupHeaderRow(PatternContainerGroup group) {
    }

    private record SlotsRow(PatternContainerRecord container, int offset, int slots) {
    }
}
