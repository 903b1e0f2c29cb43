/*
 * Draws one fixed piece of the settings screen, chosen by index: a title text, a description text
 * or an icon. Twelve shared instances, one per index from 0 to 11, are created as statics and
 * called as composable lambdas with a Composer and change flags. Every branch runs the same skip
 * check first and otherwise makes exactly one TextBridge.text or IconBridge.icon call. The
 * language icon is the only vector built here. It is made on first use and stored in
 * LanguageIcon.cached, and later calls reuse it.
 */
package app.settings;

import kotlin.Unit;

import material3.TextBridge;
import material3.IconBridge;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material.icons.filled.SyncKt;
import androidx.compose.ui.graphics.vector.PathBuilder;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;
import graphics.IconBuilder;
import graphics.PackedColors;
import graphics.SolidFill;
import icons.LanguageIcon;

public final class PageContent implements Function2 {
    /**
     * Each of these shared instances is wrapped by ComposableConstants, and the index alone picks
     * its branch in invoke. For example, contactPage (3) shows the contact title.
     */
    public static final PageContent infoIconPage = new PageContent(0);
    public static final PageContent aboutPage = new PageContent(1);
    public static final PageContent descriptionPage = new PageContent(2);
    public static final PageContent contactPage = new PageContent(3);
    public static final PageContent contactAddressPage = new PageContent(4);
    public static final PageContent languagePage = new PageContent(5);
    public static final PageContent searchFrequencyPage = new PageContent(6);
    public static final PageContent searchIntervalPage = new PageContent(7);
    public static final PageContent cloudSyncPage = new PageContent(8);
    public static final PageContent syncPage = new PageContent(9);
    public static final PageContent syncNowPage = new PageContent(10);
    public static final PageContent defaultPage = new PageContent(11);
    /**
     * Set once in the constructor. Only 0 to 10 have their own branches, so 11, any negative value
     * or any larger value takes the default branch.
     */
    public final int index;

    public PageContent(int index) {
        this.index = index;
    }

    /**
     * obj must be a Composer and obj2 a Number holding change flags. Both are cast without a
     * check, so any other type throws ClassCastException. Every path returns Unit.INSTANCE, so the
     * result carries no information.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Flags 6 give 6 & 3 = 2, so a skipping composer skips. Flags 3 give 3,
                // so they always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Index 0 and the default branch both draw the Info icon, so they look the same.
                    IconBridge.icon(InfoKt.getInfo(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
                } else {
                    // skipToGroupEnd has the composer keep this group's earlier output, so nothing
                    // is drawn again and no icon is looked up or built.
                    composer.skipToGroupEnd();
                }
                return unit;
            // Every text branch passes 6 as its first flag argument and the same defaults
            // otherwise, so two text branches differ only in their literal string.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    TextBridge.text("About", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    TextBridge.text("Proyecto elaborado por estudiantes de la UNIEJEMPLO. Prototipo funcional. Versión 0.4.4", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    TextBridge.text("Contacto", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    // The site and the mail address share one plain Text, so nothing in this
                    // branch makes either of them clickable.
                    TextBridge.text("chat-app.example, contacto@chat-app.example", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                // As in every branch, the skip check comes before the cache lookup, so a skipped
                // call never builds the icon.
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    // The icon lives in the static LanguageIcon.cached, so all PageContent instances reuse
                    // the single object built on the first call.
                    ImageVector icon = LanguageIcon.cached;
                    // Build the language icon on first use and cache it.
                    if (icon == null) {
                        // Runs only while the cache is empty. The builder is named
                        // "Filled.Language", and the solid black fill is applied to the path built
                        // below.
                        IconBuilder builder = new IconBuilder("Filled.Language");
                        SolidFill fill = new SolidFill(PackedColors.black);
                        // Each moveTo starts a sub-path and each close() ends it. Relative calls
                        // are offsets from the current point, so changing one shifts every later
                        // point up to the next moveTo.
                        PathBuilder path = new PathBuilder();
                        // The first sub-path is a closed loop. It goes from (11.99, 2) to (2, 12),
                        // the relative end (9.99, 10) then lands at (11.99, 22), and it passes
                        // (22, 12) on its way back to the start.
                        path.moveTo(11.99F, 2.0F);
                        path.curveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.reflectiveCurveToRelative(4.47F, 10.0F, 9.99F, 10.0F);
                        path.curveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                        path.reflectiveCurveTo(17.52F, 2.0F, 11.99F, 2.0F);
                        path.close();
                        path.moveTo(18.92F, 8.0F);
                        // From (18.92, 8), this relative step of -2.95 ends at (15.97, 8).
                        path.horizontalLineToRelative(-2.95F);
                        path.curveToRelative(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F);
                        path.curveToRelative(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F);
                        path.close();
                        // From (12, 4.04), the relative curve ends at (13.91, 8). The horizontal
                        // step of -3.82 reaches (10.09, 8), and the next curve returns to (12,
                        // 4.04) before close().
                        path.moveTo(12.0F, 4.04F);
                        path.curveToRelative(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F);
                        path.horizontalLineToRelative(-3.82F);
                        path.curveToRelative(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F);
                        path.close();
                        path.moveTo(4.26F, 14.0F);
                        path.curveTo(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F);
                        path.reflectiveCurveToRelative(0.1F, -1.36F, 0.26F, -2.0F);
                        path.horizontalLineToRelative(3.38F);
                        path.curveToRelative(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F);
                        path.curveToRelative(0.0F, 0.68F, 0.06F, 1.34F, 0.14F, 2.0F);
                        path.lineTo(4.26F, 14.0F);
                        path.close();
                        path.moveTo(5.08F, 16.0F);
                        path.horizontalLineToRelative(2.95F);
                        path.curveToRelative(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F);
                        path.curveToRelative(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F);
                        path.close();
                        path.moveTo(8.03F, 8.0F);
                        path.lineTo(5.08F, 8.0F);
                        path.curveToRelative(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F);
                        path.curveTo(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F);
                        path.close();
                        path.moveTo(12.0F, 19.96F);
                        path.curveToRelative(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F);
                        path.horizontalLineToRelative(3.82F);
                        path.curveToRelative(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F);
                        path.close();
                        path.moveTo(14.34F, 14.0F);
                        path.lineTo(9.66F, 14.0F);
                        path.curveToRelative(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F);
                        path.curveToRelative(0.0F, -0.68F, 0.07F, -1.35F, 0.16F, -2.0F);
                        path.horizontalLineToRelative(4.68F);
                        path.curveToRelative(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F);
                        path.curveToRelative(0.0F, 0.68F, -0.07F, 1.34F, -0.16F, 2.0F);
                        path.close();
                        path.moveTo(14.59F, 19.56F);
                        path.curveToRelative(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F);
                        path.horizontalLineToRelative(2.95F);
                        path.curveToRelative(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F);
                        path.close();
                        path.moveTo(16.36F, 14.0F);
                        path.curveToRelative(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F);
                        path.curveToRelative(0.0F, -0.68F, -0.06F, -1.34F, -0.14F, -2.0F);
                        path.horizontalLineToRelative(3.38F);
                        path.curveToRelative(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F);
                        path.reflectiveCurveToRelative(-0.1F, 1.36F, -0.26F, 2.0F);
                        path.horizontalLineToRelative(-3.38F);
                        path.close();
                        // The nodes are handed over only after the last close(), and build()
                        // follows, so the ImageVector holds all ten sub-paths.
                        IconBuilder.materialPath(builder, path.getNodes(), fill);
                        icon = builder.builder.build();
                        // After this write, the null check fails on later calls, so they skip the
                        // path code above.
                        LanguageIcon.cached = icon;
                    }
                    // This passes the same trailing 48 and 12 as the Info and Sync branches, so
                    // only the vector differs.
                    IconBridge.icon(icon, null, null, 0L, composer6, 48, 12);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    TextBridge.text("Frecuencia de búsqueda", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    // This is a fixed literal, like every label in this class. Nothing here reads
                    // a setting or a string table.
                    TextBridge.text("Menor intervalo = comunicación más rápida, pero mayor consumo de batería.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.getSkipping()) {
                    TextBridge.text("Sincronización en la nube", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer10.getSkipping()) {
                    // Indices 9 and 10 both draw the Sync icon, so those two pages show the same
                    // icon.
                    IconBridge.icon(SyncKt.getSync(Icons.Filled.INSTANCE), null, null, 0L, composer10, 48, 12);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer11.getSkipping()) {
                    IconBridge.icon(SyncKt.getSync(Icons.Filled.INSTANCE), null, null, 0L, composer11, 48, 12);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            // Index 11 lands here, and so would -1 or 12. The output matches case 0.
            default:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer12.getSkipping()) {
                    IconBridge.icon(InfoKt.getInfo(Icons.Filled.INSTANCE), null, null, 0L, composer12, 48, 12);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
        }
    }
}
