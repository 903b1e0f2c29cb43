package app.settings;

/**
 * Holds one shared wrapper per settings slot, named after the PageContent or ComposableSlot it
 * wraps.
 */
public abstract class ComposableConstants {
    public static final P.a_2 syncContent;
    public static final P.a_2 aboutContent;
    public static final P.a_2 tuneIconContent;
    public static final P.a_2 syncNowContent;
    public static final P.a_2 defaultContent;
    public static final P.a_2 descriptionContent;
    public static final P.a_2 infoIconContent;
    public static final P.a_2 searchFrequencyItem;
    public static final P.a_2 contactItem;
    public static final P.a_2 languageContent;
    public static final P.a_2 searchFrequencyContent;
    public static final P.a_2 searchIntervalContent;
    public static final P.a_2 cloudSyncContent;
    public static final P.a_2 contactContent;
    public static final P.a_2 contactAddressContent;
    public static final P.a_2 aboutItem;

    static {
        // Each wrapper gets its own integer key, different from all the others, and every one
        // passes false as the third argument.
        searchFrequencyItem = new P.a_2(-1403633071, ComposableSlot.searchFrequencyItem, false);
        // Reading a PageContent constant runs PageContent's static initialisation first, so none
        // of these instances is null here.
        languageContent = new P.a_2(-1349151179, PageContent.languagePage, false);
        searchFrequencyContent = new P.a_2(1053146625, PageContent.searchFrequencyPage, false);
        searchIntervalContent = new P.a_2(121442398, PageContent.searchIntervalPage, false);
        tuneIconContent = new P.a_2(1219946271, ComposableSlot.tuneIconAction, false);
        cloudSyncContent = new P.a_2(-1706424001, PageContent.cloudSyncPage, false);
        syncContent = new P.a_2(-85384773, PageContent.syncPage, false);
        syncNowContent = new P.a_2(1605623254, PageContent.syncNowPage, false);
        defaultContent = new P.a_2(814046176, PageContent.defaultPage, false);
        infoIconContent = new P.a_2(-565739137, PageContent.infoIconPage, false);
        aboutContent = new P.a_2(-658132966, PageContent.aboutPage, false);
        descriptionContent = new P.a_2(523807069, PageContent.descriptionPage, false);
        aboutItem = new P.a_2(217688764, ComposableSlot.aboutItem, false);
        contactContent = new P.a_2(-2037918279, PageContent.contactPage, false);
        contactAddressContent = new P.a_2(-855978244, PageContent.contactAddressPage, false);
        contactItem = new P.a_2(-1162096549, ComposableSlot.contactItem, false);
    }
}
