/*
 * Creates sixteen ComposableBlock wrappers once, during static initialization, and keeps them in
 * final static fields. Twelve wrap PageContent instances and four wrap ComposableSlot renderers.
 * Callers read these fields, so every use shares one wrapper object instead of building a new one.
 */
package app.settings;

import runtime.ComposableBlock;

/**
 * Holds one shared wrapper per settings slot, named after the PageContent or ComposableSlot it
 * wraps.
 */
public abstract class ComposableConstants {
    /**
     * infoIconContent and defaultContent wrap different PageContent instances that both draw the
     * Info icon. syncContent and syncNowContent both draw the Sync icon, so swapping one for its
     * twin changes nothing on screen.
     */
    public static final ComposableBlock syncContent;
    public static final ComposableBlock aboutContent;
    public static final ComposableBlock tuneIconContent;
    public static final ComposableBlock syncNowContent;
    public static final ComposableBlock defaultContent;
    public static final ComposableBlock descriptionContent;
    public static final ComposableBlock infoIconContent;
    public static final ComposableBlock searchFrequencyItem;
    public static final ComposableBlock contactItem;
    public static final ComposableBlock languageContent;
    public static final ComposableBlock searchFrequencyContent;
    public static final ComposableBlock searchIntervalContent;
    public static final ComposableBlock cloudSyncContent;
    public static final ComposableBlock contactContent;
    public static final ComposableBlock contactAddressContent;
    public static final ComposableBlock aboutItem;

    static {
        // These lines can run in any order, because each reads a static of PageContent or
        // ComposableSlot and the JVM initializes that class before the read. Each wrapper gets its
        // own integer, all sixteen distinct, and false as its last argument.
        searchFrequencyItem = new ComposableBlock(-1403633071, ComposableSlot.searchFrequencyItem, false);
        languageContent = new ComposableBlock(-1349151179, PageContent.languagePage, false);
        searchFrequencyContent = new ComposableBlock(1053146625, PageContent.searchFrequencyPage, false);
        searchIntervalContent = new ComposableBlock(121442398, PageContent.searchIntervalPage, false);
        tuneIconContent = new ComposableBlock(1219946271, ComposableSlot.tuneIconAction, false);
        cloudSyncContent = new ComposableBlock(-1706424001, PageContent.cloudSyncPage, false);
        syncContent = new ComposableBlock(-85384773, PageContent.syncPage, false);
        syncNowContent = new ComposableBlock(1605623254, PageContent.syncNowPage, false);
        defaultContent = new ComposableBlock(814046176, PageContent.defaultPage, false);
        infoIconContent = new ComposableBlock(-565739137, PageContent.infoIconPage, false);
        aboutContent = new ComposableBlock(-658132966, PageContent.aboutPage, false);
        descriptionContent = new ComposableBlock(523807069, PageContent.descriptionPage, false);
        aboutItem = new ComposableBlock(217688764, ComposableSlot.aboutItem, false);
        contactContent = new ComposableBlock(-2037918279, PageContent.contactPage, false);
        contactAddressContent = new ComposableBlock(-855978244, PageContent.contactAddressPage, false);
        contactItem = new ComposableBlock(-1162096549, ComposableSlot.contactItem, false);
    }
}
