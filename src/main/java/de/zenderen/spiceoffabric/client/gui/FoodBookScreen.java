/*
 * Diet Log screen that draws a fixed 220x200 panel centred on screen, with a three-tab bar, an
 * overview page and two paged 9x5 item grids with a search field. On each init it snapshots the
 * synced client food data into sorted eaten lists and a registry scan for the remaining list.
 * applyFilter then derives the filtered lists, and rebuildWidgets adds the search field and page
 * buttons for the grid tabs. Rendering reads currentTab, foodPage and the filtered lists every
 * frame, while tab clicks, typing and page buttons change that state and rebuild the widgets.
 * Hover tooltips reuse the stack's own tooltip with FoodTooltipHandler suppressed, then append the
 * same progress lines it would add.
 */
package de.zenderen.spiceoffabric.client.gui;

import de.zenderen.spiceoffabric.client.FoodTooltipHandler;
import de.zenderen.spiceoffabric.client.SOFClient;
import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.FoodProgressEntry;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.handler.FoodFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4174;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Main Diet Log GUI screen.
 *
 * Three tabs selectable via the tab bar at the top:
 *   • Overview       – fulfilled count, health multiplier, absorption status and thresholds
 *   • Recently Eaten – item-grid + search of fulfilled foods
 *   • Remaining      – item-grid + search of foods not yet fulfilled
 */
@Environment(EnvType.CLIENT)
public class FoodBookScreen extends class_437 {

    // dimensions
    private static final int BOOK_W    = 220;
    private static final int BOOK_H    = 200;
    private static final int MARGIN    = 12;
    private static final int CONTENT_W = BOOK_W - MARGIN * 2;   // 196
    private static final int TAB_BAR_H = 20;
    private static final int GRID_COLS = 9;
    private static final int GRID_ROWS = 5;
    private static final int ITEMS_PER_PAGE = GRID_COLS * GRID_ROWS; // 45
    /**
     * Grid pitch in pixels. Items are drawn and hover-tested over 16 pixels, so each slot leaves a
     * 2-pixel gap, and 9 columns make a 162-pixel grid centred in the 196-pixel content width.
     */
    private static final int SLOT_SIZE = 18;

    // tabs
    private static final int TAB_OVERVIEW        = 0;
    private static final int TAB_EATEN           = 1;
    private static final int TAB_UNEATEN         = 2;
    private static final int TAB_COUNT           = 3;
    /**
     * Indexed by the tab constants, so its order must match them, and TAB_COUNT must equal its
     * length because getTabWidths, drawTabBar and the click handler loop TAB_COUNT times over it.
     */
    private static final String[] TAB_LABELS = {"Overview", "Recently Eaten", "Remaining"};

    private int currentTab = TAB_OVERVIEW;
    /**
     * Reset to 0 by applyFilter and on tab switches; the page buttons only move within
     * 0..getMaxPage, which keeps drawFoodGrid's start index inside the current filtered list.
     */
    private int foodPage   = 0;             // page index for eaten / uneaten tabs

    // position
    private int bookX, bookY;

    // search (tabs 1 & 2)
    private class_342 searchField;
    /**
     * Holds the raw text from the search field; applyFilter lowercases and trims it before
     * matching.
     */
    private String searchQuery = "";

    // data
    private List<FoodProgressEntry> eatenEntries  = new ArrayList<>();
    /**
     * Parallel to eatenEntries: index i holds a stack of entry i's item, so filtering and hover
     * tooltips can use one index for both lists.
     */
    private List<class_1799>         eatenStacks   = new ArrayList<>();
    /**
     * Stacks of foods not fulfilled at the last refresh, in registry order.
     */
    private List<class_1799>         uneatenFoods  = new ArrayList<>();

    // filtered
    private List<FoodProgressEntry> filteredEaten      = new ArrayList<>();
    /**
     * Kept index-aligned with filteredEaten; drawFoodGrid's hovered index reads both.
     */
    private List<class_1799>         filteredEatenStacks = new ArrayList<>();
    /**
     * When the query is empty these three fields point at the unfiltered lists themselves rather
     * than at copies.
     */
    private List<class_1799>         filteredUneaten    = new ArrayList<>();

    // colours
    private static final int COL_BG      = 0xFFF5E6C8;
    private static final int COL_BORDER  = 0xFF8B6914;
    private static final int COL_TITLE   = 0xFF553322;
    private static final int COL_LABEL   = 0xFF665544;
    private static final int COL_VALUE_G = 0xFF337733;
    private static final int COL_VALUE_B = 0xFF2266AA;
    private static final int COL_VALUE_O = 0xFFAA6622;
    private static final int COL_SUBTLE  = 0xFF998877;
    /**
     * Unlike the opaque colours above, this one has 0x44 in the top byte, so separators are drawn
     * partly transparent.
     */
    private static final int COL_SEP     = 0x44553322;
    private static final int COL_TAB_ACT = 0xFFE8D5AA;
    private static final int COL_TAB_IDLE= 0xFFD4BE8C;
    private static final int COL_TAB_TXT = COL_TITLE;

    /** Horizontal padding inside each tab button. */
    private static final int TAB_PAD = 8;

    public FoodBookScreen() {
        super(class_2561.method_43471("item.spiceoffabric.diet_log"));
    }

    /**
     * Passes a new instance to class_310.method_1551().method_1507, so each open starts on
     * Overview with an empty query; SOFClient schedules this call through client.execute.
     */
    public static void open() {
        class_310.method_1551().method_1507(new FoodBookScreen());
    }

    // init

    @Override
    protected void method_25426() {
        super.method_25426();
        // The panel is centred from field_22789 and field_22790. For example, a width of 480 gives
        // bookX = (480 - 220) / 2 = 130.
        bookX = (this.field_22789 - BOOK_W) / 2;
        bookY = (this.field_22790 - BOOK_H) / 2;
        searchQuery = "";
        // Dropping the old field makes rebuildWidgets create a new one at the freshly computed
        // position.
        searchField = null;
        // Order matters: applyFilter reads the lists that refreshData builds, and rebuildWidgets
        // reads the filtered sizes to decide which page buttons to add.
        refreshData();
        applyFilter();
        rebuildWidgets();
    }

    /**
     * Takes a snapshot of the synced data; syncs that arrive later reach the grid tabs only on the
     * next init, though the overview reads live data.
     */
    private void refreshData() {
        PlayerFoodData data   = SOFClient.getClientFoodData();

        // eaten
        eatenEntries = new ArrayList<>();
        for (FoodProgressEntry entry : data.getFoodProgress().values()) {
            if (entry.isFulfilled()) {
                eatenEntries.add(entry);
            }
        }
        // Sorted by hunger points eaten, highest first (8 before 6). List.sort is stable, so ties
        // keep the map's iteration order.
        eatenEntries.sort((a, b) ->
                Integer.compare(b.getHungerPointsEaten(), a.getHungerPointsEaten()));

        eatenStacks = new ArrayList<>(eatenEntries.size());
        for (FoodProgressEntry e : eatenEntries) {
            eatenStacks.add(new class_1799(e.getItem()));
        }

        // uneaten
        Set<String> fulfilledNames = new HashSet<>();
        // Remaining items are excluded by checking this set against each stack's
        // method_7964().getString() text.
        for (FoodProgressEntry e : eatenEntries) fulfilledNames.add(e.getFoodName());

        uneatenFoods = new ArrayList<>();
        // Scans every item in class_7923.field_41178. Items with a null class_4174 lookup or a
        // method_19230() value of zero or less are skipped. The rest are listed unless their name
        // is fulfilled or FoodFilter excludes them.
        for (class_1792 item : class_7923.field_41178) {
            class_4174 food = item.method_19264();
            if (food == null || food.method_19230() <= 0) continue;
            class_1799 stack = new class_1799(item);
            String name = stack.method_7964().getString();
            if (!fulfilledNames.contains(name) && !FoodFilter.shouldExclude(stack)) {
                uneatenFoods.add(stack);
            }
        }
    }

    // filter

    private void applyFilter() {
        // Matching ignores case and surrounding spaces, so "  Bread " and "bread" both match, and
        // "rea" matches "Bread" as a substring; a query of only spaces counts as empty.
        String q = searchQuery.toLowerCase(Locale.ROOT).trim();
        if (q.isEmpty()) {
            filteredEaten       = eatenEntries;
            filteredEatenStacks = eatenStacks;
            filteredUneaten     = uneatenFoods;
        } else {
            filteredEaten       = new ArrayList<>();
            filteredEatenStacks = new ArrayList<>();
            // Walks by index so each kept entry and its stack are added together and the two
            // filtered lists stay aligned.
            for (int i = 0; i < eatenEntries.size(); i++) {
                if (eatenEntries.get(i).getFoodName().toLowerCase(Locale.ROOT).contains(q)) {
                    filteredEaten.add(eatenEntries.get(i));
                    filteredEatenStacks.add(eatenStacks.get(i));
                }
            }
            filteredUneaten = uneatenFoods.stream()
                    .filter(s -> s.method_7964().getString().toLowerCase(Locale.ROOT).contains(q))
                    .collect(Collectors.toList());
        }
        // The filtered list may now be shorter than the page being viewed, so paging restarts at
        // 0.
        foodPage = 0;
    }

    // widgets

    private void rebuildWidgets() {
        // Every widget is added again on each call, after method_37067, so the page buttons always
        // reflect the current foodPage and maxPage.
        method_37067();

        // The Overview tab gets no widgets, so clicks there only reach the tab bar.
        boolean showSearch = (currentTab == TAB_EATEN || currentTab == TAB_UNEATEN);

        // search field
        if (showSearch) {
            int sfX = bookX + MARGIN;
            // Places the field at bookY + 48, between the grid title at bookY + 36 and the grid
            // top at bookY + 67.
            int sfY = bookY + MARGIN + TAB_BAR_H + 16;   // small gap below tabs
            int sfW = CONTENT_W;
            // One field per init: a rebuild while typing keeps the field being typed in, with its
            // focus and cursor.
            if (searchField == null) {
                searchField = new class_342(this.field_22793, sfX, sfY, sfW, 14, class_2561.method_43470("Search..."));
                searchField.method_1880(50);
                searchField.method_1852(searchQuery);
                // Each edit stores the text, refilters, and rebuilds so the page buttons match the
                // new result count.
                searchField.method_1863(q -> {
                    searchQuery = q;
                    applyFilter();
                    foodPage = 0;
                    rebuildWidgets();
                });
            }
            method_37063(searchField);

            // prev / next page nav  (grid tabs only)
            int maxPage = getMaxPage();
            // Buttons sit at bookY + 174, below the page counter at bookY + 162 and the grid's
            // last row, which ends at bookY + 157.
            int navY = bookY + BOOK_H - MARGIN - 14;
            // A button appears only when there is a page to move to. For example, 100 items give
            // maxPage 2, so page 0 shows only ">" and page 2 shows only "<".
            if (foodPage > 0) {
                method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> { foodPage--; rebuildWidgets(); })
                        .method_46434(bookX + MARGIN, navY, 16, 14).method_46431());
            }
            if (foodPage < maxPage) {
                method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> { foodPage++; rebuildWidgets(); })
                        .method_46434(bookX + BOOK_W - MARGIN - 16, navY, 16, 14).method_46431());
            }
        }
    }

    /**
     * Returns the last page index for the filtered list of the current grid tab. For example, 45
     * items give (44) / 45 = 0 and 46 give 1. With 0 items, (-1) / 45 truncates to 0, so there is
     * always at least one page.
     */
    private int getMaxPage() {
        int total = (currentTab == TAB_EATEN) ? filteredEaten.size() : filteredUneaten.size();
        return Math.max(0, (total - 1) / ITEMS_PER_PAGE);
    }

    // render

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Panel, tab bar and tab content are drawn before the superclass call, so whatever that
        // call draws lands on top of them.
        this.method_25420(ctx);
        drawBookBackground(ctx);
        drawTabBar(ctx, mouseX, mouseY);

        int cx = bookX + MARGIN;
        // Content starts at bookY + 36, 4 pixels below the tab bar and its 1-pixel border line.
        int cy = bookY + MARGIN + TAB_BAR_H + 4;

        switch (currentTab) {
            case TAB_OVERVIEW  -> drawOverview(ctx, cx, cy);
            case TAB_EATEN     -> drawFoodGrid(ctx, cx, cy, true, mouseX, mouseY);
            case TAB_UNEATEN   -> drawFoodGrid(ctx, cx, cy, false, mouseX, mouseY);
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    // book background

    private void drawBookBackground(class_332 ctx) {
        // The border colour fills a rectangle 2 pixels larger on every side, and the background
        // then covers all but that 2-pixel frame.
        int x1 = bookX - 2, y1 = bookY - 2;
        int x2 = bookX + BOOK_W + 2, y2 = bookY + BOOK_H + 2;
        ctx.method_25294(x1, y1, x2, y2, COL_BORDER);
        ctx.method_25294(bookX, bookY, bookX + BOOK_W, bookY + BOOK_H, COL_BG);
        ctx.method_25294(bookX, bookY, bookX + BOOK_W, bookY + 1, 0x22000000);   // top highlight
        ctx.method_25294(bookX, bookY, bookX + 1, bookY + BOOK_H, 0x22000000); // left highlight
    }

    // tab bar

    /** Compute per-tab widths that fill CONTENT_W exactly. */
    private int[] getTabWidths() {
        // Example with assumed label widths 44, 74 and 50: padding gives 52, 82 and 58, summing to
        // 192, so extra is 4. Each tab gets 4 / 3 = 1, giving a total of 195, and the last tab
        // takes the remaining 1. If the labels are wider than 196, extra goes negative and the
        // tabs shrink the same way.
        int[] widths = new int[TAB_COUNT];
        int sum = 0;
        for (int i = 0; i < TAB_COUNT; i++) {
            widths[i] = this.field_22793.method_1727(TAB_LABELS[i]) + TAB_PAD;
            sum += widths[i];
        }
        // distribute remaining space evenly
        int extra = CONTENT_W - sum;
        for (int i = 0; i < TAB_COUNT; i++) widths[i] += extra / TAB_COUNT;
        // fix rounding leftovers on the last tab
        int total = 0; for (int i = 0; i < TAB_COUNT; i++) total += widths[i];
        // Makes the widths sum to exactly CONTENT_W, so the last tab ends flush with the content
        // edge.
        widths[TAB_COUNT - 1] += CONTENT_W - total;
        return widths;
    }

    private void drawTabBar(class_332 ctx, int mouseX, int mouseY) {
        int tabY = bookY + MARGIN;
        int[] tabW = getTabWidths();
        // tx advances by each tab's width, and the click handler repeats the same walk so hit
        // areas line up with what is drawn.
        int tx = bookX + MARGIN;

        for (int i = 0; i < TAB_COUNT; i++) {
            int w = tabW[i];
            boolean active = (currentTab == i);

            // background
            ctx.method_25294(tx, tabY, tx + w, tabY + TAB_BAR_H, active ? COL_TAB_ACT : COL_TAB_IDLE);

            // bottom border for inactive tabs
            if (!active) {
                // Only the active tab lacks this line, so it reads as joined to the page below.
                ctx.method_25294(tx, tabY + TAB_BAR_H - 1, tx + w, tabY + TAB_BAR_H, COL_BORDER);
            }

            // separator between tabs
            if (i > 0) {
                ctx.method_25294(tx, tabY, tx + 1, tabY + TAB_BAR_H, 0x44887755);
            }

            // label
            String label = TAB_LABELS[i];
            int labelW = this.field_22793.method_1727(label);
            int labelX = tx + (w - labelW) / 2;
            // With a 20-pixel bar this puts the label 6 pixels below the bar's top; labelX centres
            // it, truncating any odd pixel.
            int labelY = tabY + (TAB_BAR_H - 8) / 2;
            ctx.method_51433(this.field_22793, label, labelX, labelY, active ? COL_TAB_TXT : COL_SUBTLE, false);

            tx += w;
        }

        // bottom border under entire tab bar
        ctx.method_25294(bookX + MARGIN, tabY + TAB_BAR_H, bookX + MARGIN + CONTENT_W, tabY + TAB_BAR_H + 1, COL_BORDER);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int tabY = bookY + MARGIN;
        int[] tabW = getTabWidths();
        int tx = bookX + MARGIN;
        for (int i = 0; i < TAB_COUNT; i++) {
            int w = tabW[i];
            // Clicking the tab that is already active does not match, so that click falls through
            // to the superclass handler.
            if (mouseX >= tx && mouseX < tx + w && mouseY >= tabY && mouseY < tabY + TAB_BAR_H && currentTab != i) {
                currentTab = i;
                // The same field object is kept across tabs; only its text, the query and the page
                // are reset before refiltering.
                if (searchField != null) searchField.method_1852("");
                searchQuery = "";
                foodPage   = 0;
                applyFilter();
                rebuildWidgets();
                return true;
            }
            tx += w;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // overview tab

    private void drawOverview(class_332 ctx, int x, int y) {
        // Reads the synced data on every frame, unlike the grid tabs, which use the init snapshot.
        PlayerFoodData data   = SOFClient.getClientFoodData();
        SOFConfig      config = SOFConfig.get();

        int lineH = 13;
        int ly = y;

        // title
        drawCentered(ctx, "Diet Log", x, ly, CONTENT_W, COL_TITLE);
        ly += lineH + 2;
        drawSeparator(ctx, x, ly);
        ly += 5;

        // fulfilled count
        int fulfilled   = data.getFulfilledCount();
        // The total comes from the init-time lists while the fulfilled count is live, so the two
        // can drift apart until the screen is reopened.
        int totalFoods  = countTotalFoods();
        drawRow(ctx, x, ly, "Fulfilled:", fulfilled + " / " + totalFoods, COL_VALUE_G);
        ly += lineH;

        // health multiplier
        double mult = data.getHealthMultiplier();
        drawRow(ctx, x, ly, "Health Multiplier", String.format("%.2fx", mult), COL_VALUE_B);
        ly += lineH - 2;
        // Shows the config fraction as a whole percent, so multiplierPerFood 0.05 prints "+5% per
        // food item".
        ctx.method_51433(this.field_22793, String.format("+%.0f%% per food item", config.multiplierPerFood * 100.0),
                x + 8, ly, COL_SUBTLE, false);
        ly += lineH + 2;
        drawSeparator(ctx, x, ly);
        ly += 5;

        // absorption status
        int cd = data.getAbsorptionCooldownTicks();
        // A cooldown of zero or less shows Ready, and any positive tick count shows a countdown.
        if (cd <= 0) {
            drawRow(ctx, x, ly, "Absorption", "Ready", COL_VALUE_G);
        } else {
            // Ticks become whole seconds at 20 per second, truncating. For example, 1250 ticks
            // give 62 seconds, shown as "1:02".
            int sec = cd / 20;
            drawRow(ctx, x, ly, "Absorption CD", String.format("%d:%02d", sec / 60, sec % 60), COL_VALUE_O);
        }
        ly += lineH - 2;
        ctx.method_51433(this.field_22793, String.format("%.0f%% max HP per food item", config.absorptionFractionPerFood * 100.0),
                x + 8, ly, COL_SUBTLE, false);
        ly += lineH + 2;
        drawSeparator(ctx, x, ly);
        ly += 5;

        // threshold / cooldown info
        double drumsticksNeeded = config.fulfillmentThreshold / 2.0;
        drawRow(ctx, x, ly, "Threshold", String.format("%.1f drumsticks", drumsticksNeeded), COL_VALUE_O);
        ly += lineH;
        ctx.method_51433(this.field_22793,
                String.format("Cooldown: %d min per food item", config.cycleDurationMinutes),
                x + 8, ly, COL_SUBTLE, false);
    }

    private void drawRow(class_332 ctx, int x, int y, String label, String value, int valueColor) {
        ctx.method_51433(this.field_22793, label, x, y, COL_LABEL, false);
        int vw = this.field_22793.method_1727(value);
        // The value is right-aligned so it ends at x + CONTENT_W, whatever its width.
        ctx.method_51433(this.field_22793, value, x + CONTENT_W - vw, y, valueColor, false);
    }

    // item-grid tabs  (eaten & uneaten)

    private void drawFoodGrid(class_332 ctx, int x, int y, boolean isEaten, int mouseX, int mouseY) {
        SOFConfig config = SOFConfig.get();
        // entries is null on the Remaining tab and is dereferenced only on the eaten branch below.
        List<FoodProgressEntry> entries = isEaten ? filteredEaten : null;
        List<class_1799>        stacks  = isEaten ? filteredEatenStacks : filteredUneaten;

        int count = stacks.size();

        // section title
        String title;
        // While a query is active the title shows the filtered count without the tab name.
        if (!searchQuery.isEmpty()) {
            title = count + " items";
        } else {
            title = isEaten ? "Recently Eaten: " + count : "Remaining: " + count;
        }
        drawCentered(ctx, title, x, y, CONTENT_W, COL_TITLE);
        y += 13;

        // leave room for the search field
        y += 18;

        // item grid
        int gridW  = GRID_COLS * SLOT_SIZE;
        // Centres the 162-pixel grid in the 196-pixel content area, so gridX = x + 17.
        int gridX  = x + (CONTENT_W - gridW) / 2;
        int gridY  = y;

        int startIdx = foodPage * ITEMS_PER_PAGE;
        // Page 1 covers indices 45 to 89, clamped to count, so a final partial page draws only the
        // remaining slots.
        int endIdx   = Math.min(startIdx + ITEMS_PER_PAGE, count);

        int hoveredIdx = -1;
        int hoverX = 0, hoverY = 0;

        for (int i = startIdx; i < endIdx; i++) {
            int local = i - startIdx;
            // Row-major layout within the page: local index 10 gives column 1, row 1.
            int col   = local % GRID_COLS;
            int row   = local / GRID_COLS;
            int sx    = gridX + col * SLOT_SIZE;
            int sy    = gridY + row * SLOT_SIZE;

            class_1799 stack = stacks.get(i);
            // draw item only – no built-in slot background
            ctx.method_51427(stack, sx, sy);

            // hover detection
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
                ctx.method_25294(sx, sy, sx + 16, sy + 16, 0x44FFFFFF);
                // An absolute index into the filtered lists, not a page-local slot, so it can read
                // entries and stacks directly.
                hoveredIdx = i;
                hoverX = mouseX; hoverY = mouseY;
            }
        }

        // page counter
        int maxPage = getMaxPage();
        String pageStr = (foodPage + 1) + " / " + (maxPage + 1);
        // Drawn even when the list is empty, which then reads "1 / 1".
        drawCentered(ctx, pageStr, x, bookY + BOOK_H - MARGIN - 26, CONTENT_W, COL_SUBTLE);

        // tooltip for hovered item
        if (hoveredIdx >= 0) {
            // Drawn after the loop so the tooltip covers grid items drawn later in the same page.
            if (isEaten) {
                drawEatenTooltip(ctx, entries.get(hoveredIdx), stacks.get(hoveredIdx), config, hoverX, hoverY);
            } else {
                drawUneatenTooltip(ctx, stacks.get(hoveredIdx), config, hoverX, hoverY);
            }
        }
    }

    // tooltips  (vanilla food info + SOF "recently eaten" extras)


    /**
     * Get the vanilla item tooltip without this mod's injected lines.
     */
    private List<class_2561> getVanillaTooltip(class_1799 stack) {
        class_310 client = class_310.method_1551();
        // Setting the flag makes FoodTooltipHandler's listener return early during this lookup, so
        // the callers below can append their own progress lines without duplicates. The finally
        // block clears the flag even if the lookup throws.
        FoodTooltipHandler.suppress = true;
        try {
            // The tooltip variant is chosen by client.field_1690.field_1827, between
            // class_1836.field_41071 and class_1836.field_41070.
            return stack.method_7950(client.field_1724,
                    client.field_1690.field_1827 ? class_1836.field_41071 : class_1836.field_41070);
        } finally {
            FoodTooltipHandler.suppress = false;
        }
    }

    private void drawEatenTooltip(class_332 ctx, FoodProgressEntry entry, class_1799 stack,
                                  SOFConfig config, int mx, int my) {
        // Copies the returned lines into a new list so appending does not touch the list
        // method_7950 produced.
        List<class_2561> lines = new ArrayList<>(getVanillaTooltip(stack));
        double drumsticksEaten  = entry.getHungerPointsEaten() / 2.0;
        double drumsticksNeeded = config.fulfillmentThreshold / 2.0;
        // Builds the same lines and colours as FoodTooltipHandler for an existing entry, so the
        // inventory tooltip and the screen tooltip agree.
        if (entry.isFulfilled()) {
            lines.add(class_2561.method_43470("Recently Eaten").method_27692(class_124.field_1054));
            lines.add(class_2561.method_43470(String.format("%.1f/%.1f drumsticks", drumsticksEaten, drumsticksNeeded))
				.method_27692(class_124.field_1060));
        } else {
            lines.add(class_2561.method_43470(String.format("%.1f/%.1f drumsticks", drumsticksEaten, drumsticksNeeded))
				.method_27692(class_124.field_1054));
        }
        long cooldownMs = config.getCycleDurationMs();
        long msLeft     = entry.getMsRemaining(cooldownMs);
        // 90000 ms left prints as "1.5 min left".
        double minsLeft = msLeft / 60000.0;
        lines.add(class_2561.method_43470(String.format("%.1f min left", minsLeft)).method_27692(class_124.field_1063));
        ctx.method_51434(this.field_22793, lines, mx, my);
    }

    private void drawUneatenTooltip(class_332 ctx, class_1799 stack, SOFConfig config, int mx, int my) {
        List<class_2561> lines = new ArrayList<>(getVanillaTooltip(stack));
        double drumsticksNeeded = config.fulfillmentThreshold / 2.0;
        // Items on the Remaining tab have no entry in the snapshot, so progress always shows as
        // zero.
        lines.add(class_2561.method_43470(String.format("0/%.1f drumsticks", drumsticksNeeded))
				.method_27692(class_124.field_1080));
        ctx.method_51434(this.field_22793, lines, mx, my);
    }

    // helpers

    private int countTotalFoods() {
        // Counts the unfiltered init-time lists, so the search query does not change the overview
        // total.
        return eatenEntries.size() + uneatenFoods.size();
    }

    private void drawCentered(class_332 ctx, String text, int x, int y, int w, int color) {
        int tw = this.field_22793.method_1727(text);
        // Any odd leftover pixel is truncated, and text wider than w starts to the left of x.
        ctx.method_51433(this.field_22793, text, x + (w - tw) / 2, y, color, false);
    }

    private void drawSeparator(class_332 ctx, int x, int y) {
        ctx.method_25294(x, y, x + CONTENT_W, y + 1, COL_SEP);
    }

    // pause
    @Override
    public boolean method_25421() {
        return false;
    }
}
